/*
 * Runs loadConsults on the activity's dataManager off the UI thread. Back on the UI thread it
 * updates the activity's load bookkeeping and calls handleLoadResult tagged "consult".
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;

final class ConsultListConsultTask extends AsyncTask<Object, Object,
      Object> {
    /**
     * Set on the worker thread and read in onPostExecute; stays false until loading returns.
     */
    boolean result = false;
    final MyConsultListActivity activity;

    ConsultListConsultTask(MyConsultListActivity a) {
      this.activity = a;
    }

    @Override
    protected final void onPreExecute() {}

    @Override
    protected final Object doInBackground(Object... params) {
      result = activity.dataManager.loadConsults();
      return null;
    }

    @Override
    protected final  void onProgressUpdate(Object... progress) {}

    @Override
    protected final void onPostExecute(Object v) {
      // loadState counts loads still running; ConsultListQuestionTask decrements the same counter.
      activity.loadState--;
      activity.pullUpPending = result;
      MyConsultListActivity.handleLoadResult(activity, "consult");
    }
  }
