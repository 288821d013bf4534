/*
 * When the reset-success dialog is cancelled, hides the keyboard and closes the password reset
 * screen, the same as the dialog's OK button.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class ForgetPasswordCancelListener implements
		DialogInterface.OnCancelListener {
	final ForgetPasswordVerifyTask task;

	ForgetPasswordCancelListener(ForgetPasswordVerifyTask task) {
		this.task = task;
	}

	public final void onCancel(DialogInterface dialog) {
		task.activity.hideSoftInput();
		task.activity.finish();
	}
}
