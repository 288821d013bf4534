package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

/**
 * Dialog button handler that calls deletePhoto1, whichever button index it receives.
 */
final class PlusAskRetryListener implements DialogInterface.OnClickListener {
    final PlusAskActivity activity;
    
    PlusAskRetryListener(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.deletePhoto1();
    }
}
