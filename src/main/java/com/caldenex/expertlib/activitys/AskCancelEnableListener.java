/*
 * When the dialog it listens to is cancelled, turns the activity's birthDayRow back on by setting
 * it enabled to true.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class AskCancelEnableListener implements DialogInterface.OnCancelListener {
	final ConsultAskActivity activity;

	AskCancelEnableListener(ConsultAskActivity consultaskactivity) {
		activity = consultaskactivity;
	}

	@Override
	public final void onCancel(DialogInterface dialoginterface) {
		activity.birthDayRow.setEnabled(true);
	}
}
