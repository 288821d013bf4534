/*
 * Expands and collapses HospitalMap's route list by hand and keeps map.selectedPlan in step with
 * the open group. onGroupClick returns true, which tells ExpandableListView the click is handled,
 * so its own expand and collapse toggle does not run. HospitalMapGroupCollapseListener also clears
 * selectedPlan when the recorded group collapses by any other route.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps at most one group expanded; selectedPlan is -1 when none is.
 */
final class HospitalMapGroupClickListener implements ExpandableListView.OnGroupClickListener
{
	final HospitalMap map;

	HospitalMapGroupClickListener(HospitalMap map2) {
		this.map = map2;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Without a routeList the click is still consumed, but nothing changes.
		if (this.map.routeList != null) {
			if (this.map.selectedPlan == -1) {
				this.map.routeList.expandGroup(groupPosition);
				this.map.routeList.setSelectedGroup(groupPosition);
				this.map.selectedPlan = groupPosition;
			} else if (this.map.selectedPlan == groupPosition) {
				this.map.routeList.collapseGroup(this.map.selectedPlan);
				this.map.selectedPlan = -1;
			} else {
				// Example: group 2 open, tap 5 collapses 2, expands 5, and selectedPlan becomes
				// 5.
				this.map.routeList.collapseGroup(this.map.selectedPlan);
				this.map.routeList.expandGroup(groupPosition);
				this.map.routeList.setSelectedGroup(groupPosition);
				this.map.selectedPlan = groupPosition;
			}
		}
		return true;
	}
}
