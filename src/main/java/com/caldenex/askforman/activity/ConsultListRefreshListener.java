/*
 * Answers the RefreshListener onRefresh callback by reloading the consult list activity's data
 * through reload().
 */
package com.caldenex.askforman.activity;

import com.caldenex.asklib.view.RefreshListener;

final class ConsultListRefreshListener implements RefreshListener {
  final MyConsultListActivity activity;

  ConsultListRefreshListener(MyConsultListActivity a) {
    this.activity = a;
  }

  @Override
  public final void onRefresh() {
    activity.reload();
  }
}
