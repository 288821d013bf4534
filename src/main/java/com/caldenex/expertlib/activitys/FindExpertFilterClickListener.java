package com.caldenex.expertlib.activitys;

import android.view.View;

/**
 * The mode flags are checked independently, so if several are set, each search runs, in this
 * order.
 */
final class FindExpertFilterClickListener implements View.OnClickListener
{
	final FindExpertActivity activity;

	FindExpertFilterClickListener(FindExpertActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.isDoctorMode) {
			FindExpertActivity.searchDoctors(this.activity);
		}
		if (this.activity.isDiseaseMode) {
			FindExpertActivity.searchDiseases(this.activity);
		}
		if (this.activity.isHospitalMode) {
			FindExpertActivity.searchHospitals(this.activity);
		}
	}
}
