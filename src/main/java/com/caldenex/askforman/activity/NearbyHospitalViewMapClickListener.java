package com.caldenex.askforman.activity;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;

/**
 * Toggles between the detail panel and the list with its title bar. Exactly one of the two is
 * visible after each click.
 */
final class NearbyHospitalViewMapClickListener implements
		android.view.View.OnClickListener {
	final NearbyHospital hospital;

	NearbyHospitalViewMapClickListener(NearbyHospital nearbyHospital) {
		hospital = nearbyHospital;
	}

	public final void onClick(View view) {
		hospital.findViewById(R.id.viewMap);
		// Logs a "viewMapClick" statistics event before switching views.
		StatService.onEvent(hospital, "viewMapClick", "");
		if (8 == hospital.detailPanel.getVisibility()) {
			hospital.detailPanel.setVisibility(0);
			hospital.listContainer.setVisibility(8);
			hospital.titleBar.setVisibility(8);
		} else {
			hospital.detailPanel.setVisibility(8);
			hospital.listContainer.setVisibility(0);
			hospital.titleBar.setVisibility(0);
		}
	}
}
