/*
 * Dismisses the activity's stored alertDialog on any button press, ignoring both the dialog
 * argument and the button index.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class PlusAskDismissDialogListener implements DialogInterface.OnClickListener {
    final PlusAskActivity activity;
    
    PlusAskDismissDialogListener(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.alertDialog.dismiss();
    }
}
