/*
 * UI-thread step posted by QqRequestListener that starts LoginTask for its activity after the QQ
 * profile fields are set.
 */
package com.caldenex.askforman.activity;

final class StartLoginTaskRunnable implements Runnable {
  final QqRequestListener listener;

  StartLoginTaskRunnable(QqRequestListener paramQqRequestListener) {
    listener = paramQqRequestListener;
  }

  public final void run() {
    new LoginTask(this.listener.activity, (byte) 0).execute(new String[] { "" });
  }
}
