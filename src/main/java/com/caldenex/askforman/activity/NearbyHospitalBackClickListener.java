package com.caldenex.askforman.activity;

import android.view.View;

/**
 * Back closes the detail panel first and only closes the screen when that panel is already gone.
 */
final class NearbyHospitalBackClickListener implements android.view.View.OnClickListener {
	final NearbyHospital hospital;
	
	NearbyHospitalBackClickListener(NearbyHospital nearbyHospital) {
		this.hospital = nearbyHospital;
	}

	@Override
	public final void onClick(View view) {
		// 8 is View.GONE and 0 is View.VISIBLE.
		if (8 == hospital.detailPanel.getVisibility()) {
			hospital.finish();
		} else {
			hospital.detailPanel.setVisibility(8);
			hospital.listContainer.setVisibility(0);
			hospital.titleBar.setVisibility(0);
		}
	}
}
