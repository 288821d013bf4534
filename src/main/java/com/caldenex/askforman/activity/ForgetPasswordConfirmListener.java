/*
 * Handles the OK button of the reset-success dialog that ForgetPasswordVerifyTask shows: hides the
 * keyboard and finishes the password reset activity.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class ForgetPasswordConfirmListener implements
		DialogInterface.OnClickListener {
	final ForgetPasswordVerifyTask task;

	ForgetPasswordConfirmListener(ForgetPasswordVerifyTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		task.activity.hideSoftInput();
		task.activity.finish();
	}
}
