/*
 * Dialog click handler that closes the activity's shared errorDialog, whatever button index it
 * receives, through the activity reference given at construction.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class AskAlertDismissClickListener implements DialogInterface.OnClickListener {
	final ConsultAskActivity activity;

	AskAlertDismissClickListener(ConsultAskActivity consultaskactivity) {
		activity = consultaskactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.errorDialog.dismiss();
	}
}
