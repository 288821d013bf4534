/*
 * Re-enables AskQuestionActivity's submitQuestion button when the dialog this listener is attached
 * to closes.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class AskQuestionDismissListener implements
      DialogInterface.OnDismissListener {
    final AskQuestionActivity activity;

    AskQuestionDismissListener(AskQuestionActivity a) {
      this.activity = a;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
      // onDismiss fires however the dialog closes (cancel, button or dismiss()), so every path
      // turns the button back on.
      activity.submitQuestion.setEnabled(true);
    }
  }
