/*
 * When the dialog is cancelled, moves input focus back to the question edit box of
 * AskQuestionActivity.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class FocusTextOnCancelListener implements DialogInterface.OnCancelListener {

    final AskQuestionActivity activity;

    FocusTextOnCancelListener(AskQuestionActivity askQuestionActivity) {
        activity = askQuestionActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.questionEdit.requestFocus();
    }
}
