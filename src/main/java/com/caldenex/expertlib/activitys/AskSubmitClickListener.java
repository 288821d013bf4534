package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

/**
 * Dialog button that calls removePhoto2 on the activity; the button index is ignored.
 */
final class AskSubmitClickListener implements DialogInterface.OnClickListener {
    final ConsultAskActivity activity;

    AskSubmitClickListener(ConsultAskActivity consultaskactivity) {
        activity = consultaskactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        ConsultAskActivity.removePhoto2(activity);
    }
}
