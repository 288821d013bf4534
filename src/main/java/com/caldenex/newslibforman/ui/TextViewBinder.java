/*
 * Sets a string resource on a TextView found by id in the activity; a missing view is skipped.
 */
package com.caldenex.newslibforman.ui;

import android.app.Activity;
import android.widget.TextView;

public final class TextViewBinder {
    Activity activity = null;

    public TextViewBinder(Activity activity, int textViewId, int text) {
        this.activity = activity;

        TextView tv = (TextView)activity.findViewById(textViewId);
        if (tv != null) {
            tv.setText(text);
        }
    }
}
