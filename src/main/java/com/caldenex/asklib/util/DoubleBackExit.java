/*
 * Two-step back-button exit for one Activity. handleBackPress arms the mBackPressed flag, and an
 * ExitResetTask posted on a Handler clears it after two seconds.
 */
package com.caldenex.asklib.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.caldenex.asklib.app.AppHelper;

public final class DoubleBackExit {

	public DoubleBackExit(Activity activity) {
		mActivity = activity;
	}

	// First press shows a hint; a second press within two seconds exits.
	public final void handleBackPress() {
		if (mBackPressed == 0) {
			Toast.makeText(mActivity, "再次点击返回退出", Toast.LENGTH_SHORT).show();
			mBackPressed = 1;
			// new Handler() binds to the calling thread's looper, so this must run on a looper
			// thread such as the UI thread.
			new Handler().postDelayed(new ExitResetTask(this), 2000);
		} else {
			AppHelper.exitApp();
		}
	}

	Activity mActivity = null;
	/**
	 * 0 means the next press shows the hint. 1 means the next press exits.
	 */
	int mBackPressed = 0;
}
