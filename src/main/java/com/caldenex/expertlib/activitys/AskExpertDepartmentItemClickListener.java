/*
 * Handles a tap in the department popup list. It sets the chosen id and name on the activity,
 * starts a new expert-list load in mode 2, and then closes popup 2.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the tapped entry of the currently selected group as the department filter and reloads.
 */
final class AskExpertDepartmentItemClickListener implements AdapterView.OnItemClickListener
{
	final AskExpertListActivity activity;

	AskExpertDepartmentItemClickListener(AskExpertListActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onItemClick(AdapterView a, View v, int position, long id) {
		// The static selectedIndex picks the group; position picks the entry inside it.
		this.activity.departmentId = this.activity.departmentData.getSubDepartmentId(AskExpertListActivity.selectedIndex, position);
		this.activity.pendingName = this.activity.departmentData.getSubDepartmentName(AskExpertListActivity.selectedIndex, position);
		// The button shows the new name at once, before any results arrive.
		this.activity.departmentButton.setText(this.activity.pendingName);
		// A fresh task is needed because an AsyncTask instance can execute only once.
		this.activity.listTask = new ExpertListTask(this.activity);
		// mode and listTask are set before loadData() runs.
		this.activity.mode = 2;
		this.activity.loadData();
		AskExpertListActivity.dismissPopup(this.activity, 2);
		// loaded is cleared only after the load has been started and the popup has closed.
		this.activity.loaded = false;
	}
}
