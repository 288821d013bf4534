/*
 * Cancel handler for a plus-ask dialog. Cancelling the dialog, for example with the back key,
 * disables the address edit field.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class PlusAskCancelListener implements DialogInterface.OnCancelListener {
    final PlusAskActivity activity;
    
    PlusAskCancelListener(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.activity.addressEdit.setEnabled(false);
    }
}
