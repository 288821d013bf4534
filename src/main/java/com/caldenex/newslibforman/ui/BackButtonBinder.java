/*
 * Wires a view in an activity so that clicking it finishes that activity, through
 * BackClickListener.
 */
package com.caldenex.newslibforman.ui;

import android.app.Activity;
import android.view.View;

public final class BackButtonBinder {
    Activity activity = null;

    public BackButtonBinder(Activity activity, int backButtonId) {
        this.activity = activity;

        View b = activity.findViewById(backButtonId);
        // An id with no matching view is ignored and nothing is bound.
        if (b != null) {
            b.setOnClickListener(new BackClickListener(this));
        }
    }
}
