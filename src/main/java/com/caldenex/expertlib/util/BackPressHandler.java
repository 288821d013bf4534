/*
 * Handles press-back-twice-to-exit: the first press shows a toast and sets exitPending for 2000
 * ms, and a second press in that window calls ActivityHelper.exitApp.
 */
package com.caldenex.expertlib.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.caldenex.expertlib.app.ActivityHelper;

public final class BackPressHandler {
	Activity activity = null;
	int exitPending;

	public BackPressHandler(Activity parent) {
		exitPending = 0;
		activity = parent;
	}

	public final void handleBackPress() {
		if(exitPending == 0) {
			exitPending = 1;
			Toast.makeText(activity, "再次点击返回退出", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new ResetBackPressTask(this), 2000);
		} else {
			ActivityHelper.exitApp();
		}
	}
}
