/*
 * Dialog button handler whose onClick is empty, so pressing its button changes nothing in the
 * consult list activity.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class ConsultListEmptyClickListener implements DialogInterface.OnClickListener {
  final MyConsultListActivity activity;

  ConsultListEmptyClickListener(MyConsultListActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {}
}
