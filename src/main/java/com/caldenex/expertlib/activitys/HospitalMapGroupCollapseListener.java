/*
 * Clears map.selectedPlan when the group it records collapses, whatever caused the collapse;
 * collapsing any other group leaves it unchanged.
 */
package com.caldenex.expertlib.activitys;

import android.widget.ExpandableListView;

final class HospitalMapGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener
{
	final HospitalMap map;

	HospitalMapGroupCollapseListener(HospitalMap map2) {
		this.map = map2;
	}

	@Override
	public final void onGroupCollapse(int groupPosition) {
		if (this.map.selectedPlan == groupPosition) {
			this.map.selectedPlan = -1;
		}
	}
}
