package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

/**
 * Dismisses the activity's shared errorDialog on any button; the button index plays no part.
 */
final class AskTipDismissClickListener implements DialogInterface.OnClickListener {
    final ConsultAskActivity activity;

    AskTipDismissClickListener(ConsultAskActivity consultaskactivity) {
        activity = consultaskactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.errorDialog.dismiss();
    }
}
