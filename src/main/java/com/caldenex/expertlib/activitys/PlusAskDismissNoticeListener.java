/*
 * Dialog click handler that closes the plus-ask activity's alertDialog field for every button,
 * never using the dialog instance it receives.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class PlusAskDismissNoticeListener implements DialogInterface.OnClickListener {
    final PlusAskActivity activity;
    
    PlusAskDismissNoticeListener(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.alertDialog.dismiss();
    }
}
