/*
 * Task that, when run, sets the ask activity's header text to GONE so it no longer takes layout
 * space.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final PlusAskActivity activity;
    
    HideViewRunnable(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.headerText.setVisibility(View.GONE);
    }
}
