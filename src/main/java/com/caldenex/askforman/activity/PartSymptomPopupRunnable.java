/*
 * Runnable that prepares the activity's letter popup and then adds it to the window manager as its
 * own wrap-content window. The popup is prepared first so that it exists when it is added.
 */
package com.caldenex.askforman.activity;

import android.view.WindowManager;

final class PartSymptomPopupRunnable implements Runnable {

	final PartSymptomActivity activity;
	
	PartSymptomPopupRunnable(PartSymptomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		this.activity.prepareLetterPopup();
        android.view.WindowManager.LayoutParams layoutparams = new android.view.WindowManager.LayoutParams(-2, -2, 2, 24, -3);
        this.activity.windowManager.addView(this.activity.letterPopup, layoutparams);
	}
	
}
