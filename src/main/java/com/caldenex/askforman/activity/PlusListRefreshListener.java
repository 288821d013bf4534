/*
 * On refresh, starts a new PlusListLoadTask unless the current one is running, since one AsyncTask
 * instance can execute only once.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;

import com.caldenex.ask.view.MyListView;

final class PlusListRefreshListener implements com.caldenex.asklib.view.RefreshListener {
  final MyPlusListActivity activity;

  PlusListRefreshListener(MyPlusListActivity a) {
    this.activity = a;
  }

  @Override
  public final void onRefresh() {
    if (activity.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
      activity.loadTask = new PlusListLoadTask(activity);
      activity.loadTask.execute("");
    }
  }
}
