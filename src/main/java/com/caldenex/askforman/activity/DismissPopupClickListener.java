/*
 * Click handler that closes JokeListActivity's share popup; sharePopup must already exist when a
 * click arrives.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
  final JokeListActivity activity;

  DismissPopupClickListener(JokeListActivity paramJokeListActivity) {
    activity = paramJokeListActivity;
  }

  public final void onClick(View paramView) {
    this.activity.sharePopup.dismiss();
  }
}
