/*
 * On cancel of its dialog, sets the activity's addressRow to disabled;
 * AskDialogResetOnDismissListener is what sets that row enabled again.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class AskDialogCancelListener implements DialogInterface.OnCancelListener {
	final ConsultAskActivity activity;

	AskDialogCancelListener(ConsultAskActivity consultaskactivity) {
		activity = consultaskactivity;
	}

	@Override
	public final void onCancel(DialogInterface dialoginterface) {
		activity.addressRow.setEnabled(false);
	}
}
