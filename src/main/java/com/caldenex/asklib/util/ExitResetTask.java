/*
 * Runnable posted by DoubleBackExit that sets its back-press flag back to 0, so the next press
 * shows the hint again.
 */
package com.caldenex.asklib.util;

final class ExitResetTask implements Runnable {

	ExitResetTask(DoubleBackExit double_back_exit) {
		mBinder = double_back_exit;
	}

	public final void run() {
		mBinder.mBackPressed = 0;
	}

	final DoubleBackExit mBinder;
}
