/*
 * When the post-registration dialog is cancelled, logs a "registerDiaClick" statistics event,
 * hides the keyboard and finishes the registration activity, as the OK button does.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;

final class RegisterDialogCancelListener implements DialogInterface.OnCancelListener {

  final RegisterSubmitTask task;

  RegisterDialogCancelListener(RegisterSubmitTask task) {
    this.task = task;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    StatService.onEvent(task.activity, "registerDiaClick", "返回");
    task.activity.dismissKeyboard();
    task.activity.finish();
  }

}
