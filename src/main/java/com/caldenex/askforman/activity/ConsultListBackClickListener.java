/*
 * On click, closes the consult list activity with finish(); no other state changes.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class ConsultListBackClickListener implements View.OnClickListener {
  final MyConsultListActivity activity;

  ConsultListBackClickListener(MyConsultListActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
