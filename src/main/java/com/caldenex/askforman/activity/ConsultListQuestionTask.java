/*
 * Loads questions the same way ConsultListConsultTask loads consults. loadQuestions runs off the
 * UI thread, then onPostExecute decrements loadState, stores the outcome in pullDownPending and
 * calls handleLoadResult tagged "question".
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;

final class ConsultListQuestionTask extends AsyncTask<Object, Object,
      Object> {
    /**
     * Written on the worker thread and read in onPostExecute; false until loading returns.
     */
    boolean result = false;
    final MyConsultListActivity activity;

    ConsultListQuestionTask(MyConsultListActivity a) {
      this.activity = a;
    }

    @Override
    protected final void onPreExecute() {}

    @Override
    protected final Object doInBackground(Object... params) {
      result = activity.dataManager.loadQuestions();
      return null;
    }

    @Override
    protected final void onProgressUpdate(Object... progress) {}

    @Override
    protected final void onPostExecute(Object v) {
      activity.loadState--;
      activity.pullDownPending = result;
      MyConsultListActivity.handleLoadResult(activity, "question");
    }
  }
