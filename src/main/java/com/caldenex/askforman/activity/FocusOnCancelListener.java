/*
 * When a dialog on the question screen is cancelled, moves focus back to the question text field.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class FocusOnCancelListener implements DialogInterface.OnCancelListener {

  final AskQuestionActivity activity;

  FocusOnCancelListener(AskQuestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    activity.questionEdit.requestFocus();
  }

}
