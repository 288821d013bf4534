/*
 * Loads the next page for each search mode flagged on FindExpertActivity; the three checks are
 * independent, so every set flag triggers its own load.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;

final class FindExpertFilterClickListener implements View.OnClickListener
{
	final FindExpertActivity activity;

	FindExpertFilterClickListener(FindExpertActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.isDoctorMode) {
			this.activity.loadMoreDoctors();
		}
		if (this.activity.isDiseaseMode) {
			this.activity.loadMoreIllnesses();
		}
		if (this.activity.isHospitalMode) {
			this.activity.loadMoreHospitals();
		}
	}
}
