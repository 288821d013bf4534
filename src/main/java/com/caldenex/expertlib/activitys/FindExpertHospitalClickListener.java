/*
 * Opens HospitalDetails for a tapped hospital result. It first stores the hospital's id and name
 * on FindExpertActivity, then passes them with flag 1 as the extras "hospitalID" and
 * "hospitalname".
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class FindExpertHospitalClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final FindExpertActivity activity;

	FindExpertHospitalClickListener(FindExpertActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onItemClick(AdapterView a, View v, int position, long id) {
		// The id comes from hospitalModel at that position, not from the id argument the list
		// supplies.
		this.activity.hospitalId = this.activity.hospitalModel.getItemId(position);
		this.activity.hospitalName = this.activity.hospitalModel.getName(position);
		Intent intent = new Intent(this.activity, HospitalDetails.class);
		intent.putExtra("flag", 1);
		intent.putExtra("hospitalID", this.activity.hospitalId);
		intent.putExtra("hospitalname", this.activity.hospitalName);
		this.activity.startActivity(intent);
	}
}
