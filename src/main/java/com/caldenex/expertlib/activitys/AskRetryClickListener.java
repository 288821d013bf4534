package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

/**
 * Dialog button that runs the activity's removePhoto1, ignoring which button was pressed.
 */
final class AskRetryClickListener implements DialogInterface.OnClickListener {
    final ConsultAskActivity activity;

    AskRetryClickListener(ConsultAskActivity consultaskactivity) {
        activity = consultaskactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        ConsultAskActivity.removePhoto1(activity);
    }
}
