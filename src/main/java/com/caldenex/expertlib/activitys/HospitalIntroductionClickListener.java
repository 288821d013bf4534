/*
 * Records a "hospitalIntroduction" event through StatService with an empty label, then shows the
 * static HospitalMap.infoView.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;

import com.baidu.mobstat.StatService;

final class HospitalIntroductionClickListener implements View.OnClickListener
{
	final HospitalMap map;

	HospitalIntroductionClickListener(HospitalMap map2) {
		this.map = map2;
	}

	@Override
	public final void onClick(View v) {
		StatService.onEvent(this.map, "hospitalIntroduction", "");
		HospitalMap.infoView.setVisibility(View.VISIBLE);
	}
}
