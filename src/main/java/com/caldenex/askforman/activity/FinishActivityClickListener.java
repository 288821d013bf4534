/*
 * Dialog button handler that finishes the activity owning the given LoadAnswersTask;
 * LoadAnswersTask attaches it to its non-cancelable error dialog.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class FinishActivityClickListener
  implements DialogInterface.OnClickListener
{
  final LoadAnswersTask task;

  FinishActivityClickListener(LoadAnswersTask loadAnswersTask)
  {
    this.task = loadAnswersTask;
  }

  public final void onClick(DialogInterface dialog, int id)
  {
    this.task.activity.finish();
  }
}
