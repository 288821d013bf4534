// Stands in for the Baidu map SDK 1.x MKSearch (the map search server), answering on the main thread through MKSearchListener:
// reverse geocoding answers the address set with the location (system properties map.province / map.city / map.district /
// map.street / map.streetNumber, Beijing defaults); a transit search answers one plan of one straight step between its two points.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) { this.listener = listener; return true; }

	/**
	 * The point is ignored in this stub, so every lookup answers the same address; Baidu's search
	 * resolves the given point.
	 */
	public int reverseGeocode(GeoPoint point) {
		MKAddrInfo info = new MKAddrInfo();
		info.addressComponents.province = MKLocationManager.setting("province", "北京市");
		info.addressComponents.city = MKLocationManager.setting("city", "北京市");
		info.addressComponents.district = MKLocationManager.setting("district", "东城区");
		info.addressComponents.street = MKLocationManager.setting("street", "");
		info.addressComponents.streetNumber = MKLocationManager.setting("streetNumber", "");
		new Handler(Looper.getMainLooper()).post(() -> listener.onGetAddrResult(info, 0));
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		MKTransitRouteResult result = new MKTransitRouteResult(start, end, new MKTransitRoutePlan(new MKRoute(start.pt, end.pt)));
		new Handler(Looper.getMainLooper()).post(() -> listener.onGetTransitRouteResult(result, 0));
		return 0;
	}
}
