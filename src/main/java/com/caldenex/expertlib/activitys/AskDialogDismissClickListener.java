/*
 * Click handler for a dialog button that dismisses the activity's errorDialog; the dialog passed
 * in and the button index are not used.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class AskDialogDismissClickListener implements DialogInterface.OnClickListener {
	final ConsultAskActivity activity;

	AskDialogDismissClickListener(ConsultAskActivity consultaskactivity) {
		activity = consultaskactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.errorDialog.dismiss();
	}
}
