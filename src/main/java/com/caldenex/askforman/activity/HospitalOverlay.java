/*
 * Map overlay with one marker per hospital in the activity's list. Tapping a marker fills,
 * positions and shows the activity's shared bubble view, recenters the map and starts a
 * reverse-geocode lookup. Tapping elsewhere hides and clears the bubble. Marker index i, overlay
 * item i and hospital list entry i all refer to the same hospital, which onTap relies on.
 */
package com.caldenex.askforman.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.doc.model.HospitalInfo;

import java.util.ArrayList;
import java.util.List;

final class HospitalOverlay extends ItemizedOverlay {

	final NearbyHospital hospital;
	private List overlayItems;

	public HospitalOverlay(NearbyHospital activity, Drawable drawable) {
		super(boundCenterBottom(drawable));
		overlayItems = new ArrayList();
		hospital = activity;
		if (hospital.hospitals != null) {
			for (int i = 0; i < hospital.hospitals.size(); i++) {
				// Degrees are scaled by 1E6 to the integer microdegrees GeoPoint takes and
				// truncated by the cast, e.g. a latitude of 39.9 becomes 39900000.
				GeoPoint localGeoPoint = new GeoPoint(
						(int) (((HospitalInfo)hospital.hospitals.get(i))
								.getLatitude() * 1E6D),
						(int) (((HospitalInfo)hospital.hospitals.get(i))
								.getLongitude() * 1E6D));
				overlayItems.add(new OverlayItem(localGeoPoint, ((HospitalInfo)hospital.hospitals.get(i)).getName(), ((HospitalInfo)hospital.hospitals.get(i)).getAddress()));
			}
		}
		// populate() runs after every item is added, so the base overlay reads size() and
		// createItem() over the full list.
		populate();
	}

	protected final OverlayItem createItem(int i) {
		return (OverlayItem) overlayItems.get(i);
	}

	/**
	 * pos indexes both overlayItems and hospital.hospitals, so the two lists must stay in the same
	 * order.
	 */
	protected final boolean onTap(int pos) {
		StatService.onEvent(hospital, "hospitalClick", "");
		setFocus((OverlayItem) overlayItems.get(pos));
		GeoPoint point = new GeoPoint((int) (((HospitalInfo) hospital.hospitals.get(pos)).getLatitude() * 1E6d),
				(int) (((HospitalInfo) hospital.hospitals.get(pos)).getLongitude() * 1E6d));
		// -2 by -2 is wrap-content width and height, with the bubble anchored to the marker's
		// point.
		MapView.LayoutParams mpv = new MapView.LayoutParams(-2, -2, point, 81);
		hospital.mapView.updateViewLayout(hospital.bubbleView, mpv);
		hospital.bubbleName.setText(((HospitalInfo) hospital.hospitals.get(pos)).getName());
		hospital.bubbleAddress.setText(((HospitalInfo) hospital.hospitals.get(pos)).getAddress());
		// getLevel() is 1-based, so level 1 reads levelNames[0]. A level of 0 or above
		// levelNames.length throws ArrayIndexOutOfBoundsException.
		hospital.bubbleDistance.setText(hospital.levelNames[((HospitalInfo) hospital.hospitals.get(pos)).getLevel() - 1]);
		hospital.bubbleView.setVisibility(View.VISIBLE);
		// The tag carries the selected HospitalInfo to HospitalDetailClickListener.
		hospital.bubbleView.setTag(hospital.hospitals.get(pos));
		hospital.bubbleView.setOnClickListener(new HospitalDetailClickListener(this));
		hospital.mapController.setCenter(point);
		MKSearch mKSearch = new MKSearch();
        // The activity is passed as the search listener, so the reverse-geocode result is
        // delivered to it.
        mKSearch.init(hospital.mapManager, hospital);
        mKSearch.reverseGeocode(point);
        return true;
	}

	/**
	 * A tap outside any marker hides the bubble and drops its listener and tag, so a click cannot
	 * open a stale hospital; the base class then handles the tap.
	 */
	public final boolean onTap(GeoPoint geopoint, MapView mapView) {
		hospital.bubbleView.setVisibility(View.GONE);
		hospital.bubbleView.setOnClickListener(null);
		hospital.bubbleView.setTag(null);
		return super.onTap(geopoint, mapView);
	}

	public final int size() {
		return overlayItems.size();
	}
}
