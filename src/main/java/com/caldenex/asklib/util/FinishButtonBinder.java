/*
 * Makes one view in the activity finish that activity when clicked, through FinishClickListener.
 * Construct it after setContentView, because otherwise findViewById finds nothing and no listener
 * is bound.
 */
package com.caldenex.asklib.util;

import android.app.Activity;
import android.view.View;

public final class FinishButtonBinder {

	public FinishButtonBinder(Activity activity, int view_id) {
		mActivity = activity;
        View button = mActivity.findViewById(view_id);
        if (button != null) {
			button.setOnClickListener(new FinishClickListener(this));
		}
	}
    Activity mActivity = null;
}
