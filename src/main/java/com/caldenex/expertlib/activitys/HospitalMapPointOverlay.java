/*
 * Map overlay with one marker at HospitalMap's lat and lng, titled with the hospital's name.
 * Tapping the marker focuses it and recentres the map there. Any tap on the map hides closeView
 * before the default handling runs.
 */
package com.caldenex.expertlib.activitys;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

final class HospitalMapPointOverlay extends ItemizedOverlay
{
	final HospitalMap map;
	private List items = new ArrayList();

	public HospitalMapPointOverlay(HospitalMap map2, Drawable marker) {
		super(marker);
		this.map = map2;
		// lat and lng are degrees multiplied by one million and truncated to int, so 39.915
		// becomes 39915000.
		GeoPoint point = new GeoPoint((int) (map2.lat * 1000000.0d), (int) (map2.lng * 1000000.0d));
		this.items.add(new OverlayItem(point, map2.hospital.getName(), map2.hospital.getName()));
		// populate reads size and createItem, so items must be filled before this call.
		populate();
	}

	@Override
	protected final OverlayItem createItem(int index) {
		return (OverlayItem) this.items.get(index);
	}

	@Override
	protected final boolean onTap(int index) {
		setFocus((OverlayItem) this.items.get(index));
		GeoPoint point = new GeoPoint((int) (this.map.lat * 1000000.0d), (int) (this.map.lng * 1000000.0d));
		this.map.mapController.setCenter(point);
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint point, MapView mapView) {
		HospitalMap.closeView.setVisibility(View.GONE);
		return super.onTap(point, mapView);
	}

	@Override
	public final int size() {
		return this.items.size();
	}
}
