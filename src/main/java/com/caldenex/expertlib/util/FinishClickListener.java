/*
 * Click listener that finishes its FinishOnClick owner's activity, read at click time.
 */
package com.caldenex.expertlib.util;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener{
	final FinishOnClick owner;

	FinishClickListener(FinishOnClick finishonclick) {
		owner = finishonclick;
	}
	@Override
	public void onClick(View paramView) {
		owner.activity.finish();
	}
	
}
