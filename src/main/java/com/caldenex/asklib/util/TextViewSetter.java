/*
 * Sets the text of one TextView in an activity at construction, from either a string resource id
 * or a literal string. If the view id is not found, nothing happens, so construct it after
 * setContentView.
 */
package com.caldenex.asklib.util;

import android.app.Activity;
import android.widget.TextView;

public final class TextViewSetter {

	public TextViewSetter(Activity activity, int textview_id, int text_id) {
		mActivity = activity;
		TextView textview = (TextView)mActivity.findViewById(textview_id);
		if (textview != null) {
			// TextView.setText(int) resolves text_id as a string resource.
			textview.setText(text_id);
		}
	}

	public TextViewSetter(Activity activity, int textview_id, String text) {
		mActivity = activity;
		TextView textview = (TextView)mActivity.findViewById(textview_id);
		if (textview != null) {
			textview.setText(text);
		}
	}

	Activity mActivity = null;
}
