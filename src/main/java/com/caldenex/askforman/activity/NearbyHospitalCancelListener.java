/*
 * Finishes the nearby-hospital activity whenever the dialog it is attached to is cancelled, for
 * example by the back key.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class NearbyHospitalCancelListener implements DialogInterface.OnCancelListener {

	final NearbyHospital activity;
	
	NearbyHospitalCancelListener(NearbyHospital activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.finish();
	}
	
}
