/*
 * Hides the reset tip text; ForgetPasswordSendTask posts this runnable with a five-second delay
 * after the code is sent.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class HideTipRunnable implements Runnable {
	final ForgetPasswordSendTask task;

	HideTipRunnable(ForgetPasswordSendTask task) {
		this.task = task;
	}

	public final void run() {
		task.activity.tipText.setVisibility(View.GONE);
	}
}
