/*
 * Closes the activity's errorDialog on any button press; both the DialogInterface argument and the
 * which index are ignored by this handler.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class AskNoticeDismissClickListener implements DialogInterface.OnClickListener {
	final ConsultAskActivity activity;

	AskNoticeDismissClickListener(ConsultAskActivity consultaskactivity) {
		activity = consultaskactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.errorDialog.dismiss();
	}
}
