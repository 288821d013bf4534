package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

/**
 * Dialog button handler that calls deletePhoto2 on the activity, whatever button index
 * arrives.
 */
final class PlusAskCancelRetryListener implements DialogInterface.OnClickListener {
    final PlusAskActivity activity;
    
    PlusAskCancelRetryListener(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.deletePhoto2();
    }
}
