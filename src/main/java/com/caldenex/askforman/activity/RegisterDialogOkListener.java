/*
 * Handles the OK button of the post-registration dialog: logs a "registerDiaClick" statistics
 * event, hides the keyboard and closes the registration activity.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;

final class RegisterDialogOkListener implements DialogInterface.OnClickListener {

  final RegisterSubmitTask task;

  RegisterDialogOkListener(RegisterSubmitTask task) {
    this.task = task;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    StatService.onEvent(task.activity, "registerDiaClick", "确定");
    task.activity.dismissKeyboard();
    task.activity.finish();
  }

}
