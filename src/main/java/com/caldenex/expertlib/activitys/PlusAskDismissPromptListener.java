/*
 * Button handler that dismisses the shared alertDialog on the plus-ask activity, regardless of
 * which dialog or button raised the click.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class PlusAskDismissPromptListener implements DialogInterface.OnClickListener {
    final PlusAskActivity activity;
    
    PlusAskDismissPromptListener(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.alertDialog.dismiss();
    }
}
