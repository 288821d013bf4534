/*
 * Second HospitalMap click listener with an empty onClick body, so a click changes no state.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;

final class HospitalMapEmptyClickListener2 implements View.OnClickListener
{
	final HospitalMap map;

	HospitalMapEmptyClickListener2(HospitalMap map2) {
		this.map = map2;
	}

	@Override
	public final void onClick(View v) {
	}
}
