/*
 * Callback taking a single MotionEvent; ResetOnTouchUpListener implements it to react to
 * ACTION_UP.
 */
package com.caldenex.ask.view;

import android.view.MotionEvent;

interface TouchUpCallback {
	public abstract void onTouchUp(MotionEvent e);
}
