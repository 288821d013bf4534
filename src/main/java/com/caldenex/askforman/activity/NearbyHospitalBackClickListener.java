/*
 * Back button for the nearby-hospital screen. It leaves the activity when the detail panel is
 * hidden, and otherwise closes the panel and restores the list and title bar.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class NearbyHospitalBackClickListener implements android.view.View.OnClickListener {
	final NearbyHospital hospital;
	
	NearbyHospitalBackClickListener(NearbyHospital nearbyHospital) {
		this.hospital = nearbyHospital;
	}

	@Override
	public final void onClick(View view) {
		if (View.GONE == hospital.detailPanel.getVisibility()) {
			hospital.finish();
		} else {
			hospital.detailPanel.setVisibility(View.GONE);
			hospital.listContainer.setVisibility(View.VISIBLE);
			hospital.titleBar.setVisibility(View.VISIBLE);
		}
	}
}
