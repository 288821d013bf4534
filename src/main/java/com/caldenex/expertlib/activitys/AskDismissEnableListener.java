/*
 * Dismiss listener that sets the activity's birthDayRow enabled again, so the row is usable on
 * every close of its dialog.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class AskDismissEnableListener implements DialogInterface.OnDismissListener {
	final ConsultAskActivity activity;

	AskDismissEnableListener(ConsultAskActivity consultaskactivity) {
		activity = consultaskactivity;
	}

	@Override
	public final void onDismiss(DialogInterface dialoginterface) {
		activity.birthDayRow.setEnabled(true);
	}
}
