/*
 * On dialog click, removes every item in the activity's selectedIds from dataManager, then calls
 * resetEditMode on the activity.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class ConsultListReloadListener implements DialogInterface.OnClickListener {
  final MyConsultListActivity activity;

  ConsultListReloadListener(MyConsultListActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.dataManager.removeItems(activity.selectedIds);
    activity.resetEditMode();
  }
}
