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
		this.map.clickCount++;
		// The overlay is rebuilt only when the group changes; lastGroup holds the plan currently
		// drawn.
		if (this.map.lastGroup != groupPosition) {
			// The old overlay is removed first so only one route is ever on the map.
			if (this.map.routeOverlay != null) {
				this.map.mapView.getOverlays().remove(this.map.routeOverlay);
				this.map.routeOverlay = null;
			}
			this.map.routeOverlay = new TransitOverlay(this.map, this.map.mapView);
			// Group index doubles as plan index, so groups must follow routeResult's plan order.
			this.map.routeOverlay.setData(this.map.routeResult.getPlan(groupPosition));
			this.map.mapView.getOverlays().add(this.map.routeOverlay);
			this.map.mapView.invalidate();
			this.map.lastGroup = groupPosition;
		}
		// pointLists parallels the plans: group selects the list, child the point, and both must
		// be in range.
		this.map.mapView.getController().animateTo((GeoPoint) ((List) this.map.pointLists.get(groupPosition)).get(childPosition));
		this.map.listPanel.setVisibility(View.GONE);
		this.map.routePanel.setVisibility(View.VISIBLE);
		// false reports the click as not handled.
		return false;
	}
}
