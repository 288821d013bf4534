/*
 * Sends a request for the activity's plusId through DocApiRequest in the background, with
 * contentContainer shown while it runs. On success it logs a canclePlusClick event, shows the
 * finished toast and closes the detail activity. On failure it shows the failure toast and the
 * activity stays open.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;
import com.caldenex.doc.api.DocApiRequest;

final class PlusCancelTask extends AsyncTask<Object,
      Object, Object> {
    DocApiRequest api;
    /**
     * Written by submit on the worker thread and read in onPostExecute; false if submit never
     * completes.
     */
    boolean success = false;
    final MyPlusDetailActivity activity;

    PlusCancelTask(MyPlusDetailActivity a) {
      this.activity = a;
      api = new DocApiRequest(a);
    }

    @Override
    protected final void onPreExecute() {
      activity.contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected final Object doInBackground(final Object... params) {
      // plusId is sent both as the plusid parameter and as the request id.
      api.addParam("plusid", String.valueOf(activity.plusId));
      api.setId(String.valueOf(activity.plusId));
      success = api.submit();
      return null;
    }

    @Override
    protected final  void onProgressUpdate(Object... p) {}

    @Override
    protected final void onPostExecute(final Object result) {
      activity.contentContainer.setVisibility(View.GONE);
      if (success) {
        StatService.onEvent(activity, "canclePlusClick", "");
        Toast.makeText(activity, activity.getString(R.string.cancel_plus_finished),
            Toast.LENGTH_SHORT).show();
        activity.finish();
      } else {
        Toast.makeText(activity, activity.getString(R.string.cancel_plus_finished_failed),
            Toast.LENGTH_SHORT).show();
      }
    }
  }
