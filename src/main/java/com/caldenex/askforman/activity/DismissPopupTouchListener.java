/*
 * Touch handler that closes JokeListActivity's share popup when the finger lifts. It returns true
 * for every event, so the view's own touch handling never runs.
 */
package com.caldenex.askforman.activity;

import android.view.MotionEvent;
import android.view.View;

final class DismissPopupTouchListener implements View.OnTouchListener {
  final JokeListActivity activity;

  DismissPopupTouchListener(JokeListActivity paramJokeListActivity) {
    activity = paramJokeListActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    // 1 is MotionEvent.ACTION_UP
    switch (paramMotionEvent.getAction()) {
    default:
      return true;
    case 1:
    }
    this.activity.sharePopup.dismiss();
    return true;
  }
}
