/*
 * Click handler for the map bubble that logs a hospitalClick statistics event, then opens
 * ExpertActivity with the HospitalInfo stored in the bubble's tag as the "hospital" extra.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.activitys.ExpertActivity;
import com.caldenex.expertlib.doc.model.HospitalInfo;

final class HospitalDetailClickListener implements
		android.view.View.OnClickListener {

	final HospitalOverlay overlay;

	HospitalDetailClickListener(HospitalOverlay hospitalOverlay) {
		overlay = hospitalOverlay;
	}

	public final void onClick(View view) {
		StatService.onEvent(overlay.hospital, "hospitalClick", "");
		HospitalInfo hospitalInfo = (HospitalInfo) overlay.hospital.bubbleView
				.getTag();
		// HospitalOverlay clears the tag when empty map is tapped, so a null tag means no hospital
		// is selected and nothing is opened.
		if (hospitalInfo != null) {
			Intent intent = new Intent();
			intent.putExtra("hospital", hospitalInfo);
			intent.setClass(overlay.hospital, ExpertActivity.class);
			overlay.hospital.startActivity(intent);
		}
	}
}
