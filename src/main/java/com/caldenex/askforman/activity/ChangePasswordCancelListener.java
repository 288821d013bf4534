/*
 * Finishes the change-password activity when the success dialog is cancelled, for example with
 * back, so the screen closes just as it does with the dialog's button.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class ChangePasswordCancelListener implements DialogInterface.OnCancelListener {

    final ChangePasswordTask task;

    ChangePasswordCancelListener(ChangePasswordTask changepasswordtask) {
        task = changepasswordtask;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        task.activity.finish();
    }
}
