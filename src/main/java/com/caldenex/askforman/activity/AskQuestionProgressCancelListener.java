/*
 * Runs when the ask-question progress dialog is cancelled: it stops the running request and task,
 * then gives the submit button back.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class AskQuestionProgressCancelListener implements DialogInterface.OnCancelListener {

    final AskQuestionTask task;

    AskQuestionProgressCancelListener(AskQuestionTask askQuestionTask) {
        task = askQuestionTask;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Aborts the request and cancels the task so onPostExecute normally does not run, then
        // makes submit available again.
        task.request.abort();
        task.activity.task.cancel(true);
        task.succeeded = true;
        task.activity.submitQuestion.setEnabled(true);
    }
}
