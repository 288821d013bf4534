package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

/**
 * Dialog button handler that calls deletePhoto3 on the activity for any button.
 */
final class PlusAskReloadListener implements DialogInterface.OnClickListener {
    final PlusAskActivity activity;
    
    PlusAskReloadListener(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.deletePhoto3();
    }
}
