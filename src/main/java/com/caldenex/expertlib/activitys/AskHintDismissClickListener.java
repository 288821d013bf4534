/*
 * Button handler that hides the activity's errorDialog when clicked, using the activity it was
 * built with; the button index plays no part.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class AskHintDismissClickListener implements DialogInterface.OnClickListener {
    final ConsultAskActivity activity;

    AskHintDismissClickListener(ConsultAskActivity consultaskactivity) {
        activity = consultaskactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.errorDialog.dismiss();
    }
}
