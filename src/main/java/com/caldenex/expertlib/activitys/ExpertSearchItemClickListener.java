/*
 * Fills the search box with the history entry at the tapped position, casting that historyDisplay
 * element to CharSequence; this handler only sets the text and starts no search.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.widget.AdapterView;

final class ExpertSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ConsultExpertSearchActivity activity;

	ExpertSearchItemClickListener(ConsultExpertSearchActivity consultexpertsearchactivity) {
		activity = consultexpertsearchactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		activity.searchInput.setText((CharSequence) activity.historyDisplay.get(i));
	}
}
