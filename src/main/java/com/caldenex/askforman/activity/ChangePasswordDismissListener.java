/*
 * Handles a click on the success dialog's positive button by finishing the change-password
 * activity that the task holds. The button index is ignored.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class ChangePasswordDismissListener implements DialogInterface.OnClickListener {

    final ChangePasswordTask task;

    ChangePasswordDismissListener(ChangePasswordTask changepasswordtask) {
        task = changepasswordtask;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        task.activity.finish();
    }
}
