/*
 * Makes a view close its activity when clicked; if no view has the id, nothing is wired.
 */
package com.caldenex.expertlib.util;

import android.app.Activity;
import android.view.View;

public final class FinishOnClick {
	Activity activity;
	public FinishOnClick(Activity act, int viewId) {
		activity = null;
		activity = act;
		View view = act.findViewById(viewId);
		if (view != null) {
			view.setOnClickListener(new FinishClickListener(this));
		}
	}
}
