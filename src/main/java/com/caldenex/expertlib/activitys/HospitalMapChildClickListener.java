package com.caldenex.expertlib.activitys;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.TransitOverlay;

import java.util.List;

/**
 * Draws the tapped group's route plan, then pans the map to the tapped step.
 */
final class HospitalMapChildClickListener implements ExpandableListView.OnChildClickListener
{
	final HospitalMap map;

	HospitalMapChildClickListener(HospitalMap map2) {
		this.map = map2;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		this.map.step++;
		// The overlay is rebuilt only when the group changes; shownPlan holds the plan currently
		// drawn.
		if (this.map.shownPlan != groupPosition) {
			// The old overlay is removed first so only one route is ever on the map.
			if (this.map.transitOverlay != null) {
				this.map.mapView.getOverlays().remove(this.map.transitOverlay);
				this.map.transitOverlay = null;
			}
			this.map.transitOverlay = new TransitOverlay(this.map, this.map.mapView);
			// Group index doubles as plan index, so groups must follow transitResult's plan order.
			this.map.transitOverlay.setData(this.map.transitResult.getPlan(groupPosition));
			this.map.mapView.getOverlays().add(this.map.transitOverlay);
			this.map.mapView.invalidate();
			this.map.shownPlan = groupPosition;
		}
		// planPoints parallels the plans: group selects the list, child the point, and both must
		// be in range.
		this.map.mapView.getController().animateTo((GeoPoint) ((List) this.map.planPoints.get(groupPosition)).get(childPosition));
		this.map.routeContainer.setVisibility(View.GONE);
		this.map.mapContainer.setVisibility(View.VISIBLE);
		// false reports the click as not handled.
		return false;
	}
}
