/*
 * Counts down sixty seconds in one-second ticks, keeping the activity's resend button disabled
 * with the whole seconds left in its label, then restores the plain label and enables the button
 * again.
 */
package com.caldenex.askforman.activity;

import android.os.CountDownTimer;

final class CodeCountDownTimer extends CountDownTimer {

  final PhoneRegisterActivity activity;

  public CodeCountDownTimer(PhoneRegisterActivity activity) {
    super(60000L, 1000L);
    this.activity = activity;
  }

  @Override
  public final void onFinish() {
    activity.resendButton.setText("重新获取验证码");
    activity.resendButton.setEnabled(true);
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    activity.resendButton.setEnabled(false);
    // Integer division truncates, so 59,400 ms left shows as 59.
    activity.resendButton.setText("重新获取验证码（" + millisUntilFinished / 1000L + "）");
  }

}
