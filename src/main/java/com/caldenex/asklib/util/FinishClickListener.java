/*
 * Click listener that finishes the activity held by its FinishButtonBinder. It reads that field at
 * click time.
 */
package com.caldenex.asklib.util;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	FinishClickListener(FinishButtonBinder binder) {
		mBinder = binder;
	}

	public final void onClick(View v) {
		mBinder.mActivity.finish();
	}

	final FinishButtonBinder mBinder;
}
