/*
 * When a dialog button is clicked, moves input focus back to AskQuestionActivity's question edit
 * box, ignoring the button index.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class FocusTextOnOkListener implements DialogInterface.OnClickListener {

    final AskQuestionActivity activity;

    FocusTextOnOkListener(AskQuestionActivity askQuestionActivity) {
        activity = askQuestionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.questionEdit.requestFocus();
    }
}
