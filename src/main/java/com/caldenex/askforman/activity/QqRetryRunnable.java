/*
 * UI-thread step that calls tencent.b with the activity, the listener's saved scope and a base
 * QqLoginListener, whose onJsonResult does nothing.
 */
package com.caldenex.askforman.activity;

final class QqRetryRunnable implements Runnable {
  final QqRequestListener listener;

  QqRetryRunnable(QqRequestListener paramQqRequestListener) {
    listener = paramQqRequestListener;
  }

  public final void run() {
    this.listener.activity.tencent.b(this.listener.activity, this.listener.scope, new QqLoginListener(this.listener.activity, (byte) 0));
  }
}
