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
    // progressDialog must already be set, since it is dereferenced here; it is dismissed only while
    // showing.
    if (this.activity.progressDialog.isShowing())
      this.activity.progressDialog.dismiss();
    String tipText = this.tip;
    String detailText = this.detail;
  }
}
