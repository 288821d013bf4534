/*
 * Handler callback that accepts no message: handleMessage returns false, so the Handler falls
 * through to its own handleMessage.
 */
package com.caldenex.askforman.activity;

import android.os.Handler;
import android.os.Message;

final class LoginMessageCallback implements Handler.Callback {
  final LoginActivity activity;

  LoginMessageCallback(LoginActivity paramLoginActivity) {
    activity = paramLoginActivity;
  }

  public final boolean handleMessage(Message paramMessage) {
    return false;
  }
}
