/*
 * Stores the tapped position in the static AskExpertListActivity.selectedIndex, shared by all
 * instances, then calls notifyDataSetChanged on rightAdapter so that list redraws.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.widget.AdapterView;

final class ExpertListSelectionListener implements android.widget.AdapterView.OnItemClickListener {
	final AskExpertListActivity activity;

	ExpertListSelectionListener(AskExpertListActivity askexpertlistactivity) {
		activity = askexpertlistactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		AskExpertListActivity.selectedIndex = i;
		activity.rightAdapter.notifyDataSetChanged();
	}
}
