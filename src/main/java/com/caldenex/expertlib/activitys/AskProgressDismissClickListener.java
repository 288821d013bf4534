/*
 * Dialog button handler bound to one activity that dismisses that activity's errorDialog,
 * whichever button of the dialog was pressed.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class AskProgressDismissClickListener implements DialogInterface.OnClickListener {
	final ConsultAskActivity activity;

	AskProgressDismissClickListener(ConsultAskActivity consultaskactivity) {
		activity = consultaskactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.errorDialog.dismiss();
	}
}
