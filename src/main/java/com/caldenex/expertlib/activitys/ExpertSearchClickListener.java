package com.caldenex.expertlib.activitys;

import android.view.View;

/**
 * Button handler that runs the activity's loadMore; the clicked view is ignored.
 */
final class ExpertSearchClickListener implements android.view.View.OnClickListener {
	final ConsultExpertSearchActivity activity;

	ExpertSearchClickListener(ConsultExpertSearchActivity consultexpertsearchactivity) {
		activity = consultexpertsearchactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadMore();
	}
}
