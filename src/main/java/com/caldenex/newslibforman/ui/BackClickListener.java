/*
 * Click handler that finishes the activity held by its BackButtonBinder, reading that field at
 * click time.
 */
package com.caldenex.newslibforman.ui;

import android.view.View;

final class BackClickListener 
    implements View.OnClickListener {
    final BackButtonBinder binder;

    BackClickListener(BackButtonBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View v) {
        this.binder.activity.finish();
    }
}
