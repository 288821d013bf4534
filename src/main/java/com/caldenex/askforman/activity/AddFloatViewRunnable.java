/*
 * Builds the floating letter-hint view and adds it to the activity's window manager as a
 * translucent, wrap-content application window. The window takes neither touches nor focus, so it
 * sits over the list without blocking scrolling or input.
 */
package com.caldenex.askforman.activity;

import android.graphics.PixelFormat;
import android.view.WindowManager;

final class AddFloatViewRunnable implements Runnable{
	final IllnessListActivity activity;

	AddFloatViewRunnable(IllnessListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void run() {
		IllnessListActivity.initLetterHint(activity);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		 activity.windowManager.addView(activity.letterHint, lp);				
	}
	
}
