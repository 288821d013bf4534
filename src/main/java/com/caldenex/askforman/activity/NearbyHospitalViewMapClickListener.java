/*
 * Toggle for the view-map button that logs a viewMapClick statistics event, then swaps between the
 * detail panel and the list with its title bar, using the panel's GONE state to pick the
 * direction.
 */
package com.caldenex.askforman.activity;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;

final class NearbyHospitalViewMapClickListener implements
		android.view.View.OnClickListener {
	final NearbyHospital hospital;

	NearbyHospitalViewMapClickListener(NearbyHospital nearbyHospital) {
		hospital = nearbyHospital;
	}

	public final void onClick(View view) {
		hospital.findViewById(R.id.viewMap);
		StatService.onEvent(hospital, "viewMapClick", "");
		// Any state other than GONE, including INVISIBLE, is treated as open and gets closed.
		if (View.GONE == hospital.detailPanel.getVisibility()) {
			hospital.detailPanel.setVisibility(View.VISIBLE);
			hospital.listContainer.setVisibility(View.GONE);
			hospital.titleBar.setVisibility(View.GONE);
		} else {
			hospital.detailPanel.setVisibility(View.GONE);
			hospital.listContainer.setVisibility(View.VISIBLE);
			hospital.titleBar.setVisibility(View.VISIBLE);
		}
	}
}
