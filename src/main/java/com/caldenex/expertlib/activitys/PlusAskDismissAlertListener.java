/*
 * Dialog button handler that dismisses the plus-ask activity's alertDialog field, whatever button
 * was pressed, rather than the dialog passed in.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class PlusAskDismissAlertListener implements DialogInterface.OnClickListener {
    final PlusAskActivity activity;
    
    PlusAskDismissAlertListener(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.alertDialog.dismiss();
    }
}
