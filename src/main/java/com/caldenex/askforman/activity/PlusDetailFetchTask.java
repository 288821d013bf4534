/*
 * Loads the plus detail through plusDataSource in the background, then fills the detail activity.
 * On success it stores plusInfo and plusType, binds the data and gives commentList a new
 * DeptListAdapter. contentContainer shows only while the task runs, and errorLayout is enabled
 * again either way.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.adapter.DeptListAdapter;

final class PlusDetailFetchTask extends AsyncTask<Object,
      Object, Object> {
    boolean success = false;
    final MyPlusDetailActivity activity;

    PlusDetailFetchTask(MyPlusDetailActivity a) {
      this.activity = a;
    }

    @Override
    protected final void onPreExecute() {
      activity.contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected final Object doInBackground(final Object... params) {
      success = activity.plusDataSource.load();
      return null;
    }

    @Override
    protected final  void onProgressUpdate(Object... p) {}

    @Override
    protected final void onPostExecute(final Object result) {
      activity.contentContainer.setVisibility(View.GONE);
      activity.errorLayout.setEnabled(true);
      if (success) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        // plusType is read from the fresh plusInfo before bindPlusData runs, so binding sees both.
        activity.plusInfo = activity.plusDataSource.getPlusInfo();
        activity.plusType = activity.plusInfo.getType();
        activity.bindPlusData();
        activity.adapter = new DeptListAdapter(activity);
        activity.adapter.setDataSource(activity.plusDataSource);
        activity.commentList.setAdapter(activity.adapter);
      } else if (activity.plusInfo == null || activity.plusInfo.getTitle() == null
          || !activity.plusInfo.getTitle().equals("")) {
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.GONE);
      }
    }
  }
