/*
 * Runnable that sets the activity's countdown text to GONE, so scheduling it hides that text.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class PhoneRegisterHideTipRunnable implements Runnable {
	final PhoneRegisterActivity activity;

	PhoneRegisterHideTipRunnable(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.countdownText.setVisibility(View.GONE);
	}
}
