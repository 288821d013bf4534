/*
 * Returns the tapped search result to the caller: stores its item id in timestamp and its name in
 * keyword, sends the id as a String extra illID with result code -1 (RESULT_OK), and finishes.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ExpertSearchResultClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ConsultExpertSearchActivity activity;

	ExpertSearchResultClickListener(ConsultExpertSearchActivity consultexpertsearchactivity) {
		activity = consultexpertsearchactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		activity.timestamp = activity.doctorData.getItemId(i);
		activity.keyword = activity.doctorData.getName(i);
		Intent intent = new Intent(activity, ConsultExpertActivity.class);
		intent.putExtra("illID", String.valueOf(activity.timestamp));
		activity.setResult(-1, intent);
		activity.finish();
	}
}
