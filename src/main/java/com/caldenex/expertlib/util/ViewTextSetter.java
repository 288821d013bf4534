/*
 * Constructors set a TextView's text in an activity from a resource id or a string; a missing view
 * is skipped, and a view that is not a TextView makes the cast throw.
 */
package com.caldenex.expertlib.util;

import android.app.Activity;
import android.widget.TextView;

public final class ViewTextSetter {
	Activity activity = null;

	public ViewTextSetter(Activity activity, int viewId, int textId) {
		this.activity = activity;
		TextView view = (TextView) activity.findViewById(viewId);
		if (view != null) {
			view.setText(textId);
		}
	}

	public ViewTextSetter(Activity activity, int viewId, String text) {
		this.activity = activity;
		TextView view = (TextView) activity.findViewById(viewId);
		if (view != null) {
			view.setText(text);
		}
	}
}
