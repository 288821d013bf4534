package com.caldenex.expertlib.activitys;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps at most one group expanded; selectedGroup is -1 when none is.
 */
final class HospitalMapGroupClickListener implements ExpandableListView.OnGroupClickListener
{
	final HospitalMap map;

	HospitalMapGroupClickListener(HospitalMap map2) {
		this.map = map2;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// With no list the tap is still consumed and nothing changes.
		if (this.map.listView != null) {
			if (this.map.selectedGroup == -1) {
				this.map.listView.expandGroup(groupPosition);
				this.map.listView.setSelectedGroup(groupPosition);
				this.map.selectedGroup = groupPosition;
			} else if (this.map.selectedGroup == groupPosition) {
				this.map.listView.collapseGroup(this.map.selectedGroup);
				this.map.selectedGroup = -1;
			} else {
				// Example: group 2 open, tap 5 collapses 2, expands 5, and selectedGroup becomes
				// 5.
				this.map.listView.collapseGroup(this.map.selectedGroup);
				this.map.listView.expandGroup(groupPosition);
				this.map.listView.setSelectedGroup(groupPosition);
				this.map.selectedGroup = groupPosition;
			}
		}
		// true means the list's default expand/collapse toggle never runs; this method alone
		// decides.
		return true;
	}
}
