package com.caldenex.askforman.activity;

final class DismissLoadingRunnable implements Runnable {
  final LoginActivity activity;
  final String tip;
  final String detail;

  DismissLoadingRunnable(LoginActivity paramLoginActivity, String paramString1, String paramString2) {
    activity = paramLoginActivity;
    tip = paramString1;
    detail = paramString2;
  }

  public final void run() {
    // tipDialog must already be set, since it is dereferenced here; it is dismissed only while
    // showing.
    if (this.activity.tipDialog.isShowing())
      this.activity.tipDialog.dismiss();
    String tipText = this.tip;
    String detailText = this.detail;
  }
}
