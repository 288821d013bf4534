/*
 * When a dialog button is clicked, moves input focus back to AskQuestionActivity's question edit
 * box, whichever button it was.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class FocusTextOnClickListener implements DialogInterface.OnClickListener {

    final AskQuestionActivity activity;

    FocusTextOnClickListener(AskQuestionActivity askQuestionActivity) {
        activity = askQuestionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.questionEdit.requestFocus();
    }
}
