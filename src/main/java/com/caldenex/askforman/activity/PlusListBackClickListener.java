/*
 * Forwards a click to the plus list activity's onBackPressed, so it acts like the system back key.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class PlusListBackClickListener implements View.OnClickListener {
  final MyPlusListActivity activity;

  PlusListBackClickListener(MyPlusListActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(View v) {
    activity.onBackPressed();
  }
}
