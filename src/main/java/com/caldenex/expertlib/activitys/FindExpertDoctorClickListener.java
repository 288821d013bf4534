/*
 * Opens ExpertDetailActivity for a tapped doctor result and passes the expert id that doctorModel
 * holds at that position as the long extra "docId".
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class FindExpertDoctorClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final FindExpertActivity activity;

	FindExpertDoctorClickListener(FindExpertActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onItemClick(AdapterView a, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this.activity, ExpertDetailActivity.class);
		Bundle bundle = new Bundle();
		// The list position indexes doctorModel directly, so adapter rows and model entries must
		// stay in the same order.
		bundle.putLong("docId", this.activity.doctorModel.getExpertId(position));
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}
}
