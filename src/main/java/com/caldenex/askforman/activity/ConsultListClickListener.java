/*
 * On any click, asks the consult list activity to fetch its data again through reload().
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class ConsultListClickListener implements View.OnClickListener {
  final MyConsultListActivity activity;

  ConsultListClickListener(MyConsultListActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(View v) {
    activity.reload();
  }
}
