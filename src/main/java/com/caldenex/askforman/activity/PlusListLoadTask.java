/*
 * Loads plus records through the activity's plusLoader off the UI thread, then shows them, an
 * empty view or the retry button. Before loading, the retry button is hidden, and the list is
 * hidden only when nothing is shown yet.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

final class PlusListLoadTask extends AsyncTask<String, Void, Void> {
    private boolean loaded = false;
    final MyPlusListActivity activity;

    PlusListLoadTask(MyPlusListActivity a) {
      this.activity = a;
    }

    @Override
    protected final void onPreExecute() {
      // A list that already has rows stays visible, so a refresh load runs over the existing rows.
      if (activity.plusLoader == null || activity.plusLoader.getCount() == 0) {
        activity.plusList.setVisibility(View.GONE);
      }
      activity.retryButton.setVisibility(View.GONE);
      super.onPreExecute();
    }

    private Void loadData() {
      // Any exception from loadRecords, including a missing plusLoader, is printed and leaves
      // loaded false, which leads to the retry button.
      try {
        loaded = activity.plusLoader.loadRecords();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected final Void doInBackground(String... params) {
      return loadData();
    }

    @Override
    protected final void onPostExecute(Void result) {
      activity.loadingView.setVisibility(View.GONE);
      if (loaded) {
        activity.plusAdapter.clearCache();
        activity.plusAdapter.setDataSource(activity.plusLoader);
        if (activity.plusAdapter.getCount() == 0) {
          MyPlusListActivity.showEmptyView(activity);
        } else {
          activity.retryButton.setVisibility(View.GONE);
          activity.emptyView.setVisibility(View.GONE);
        }
      } else {
        MyPlusListActivity.showRetryButton(activity);
      }
      // These steps run on success and failure alike: the adapter is reattached, the header reset
      // and the list made visible.
      activity.plusList.applyAdapter(activity.plusAdapter);
      activity.plusAdapter.notifyDataSetChanged();
      activity.plusList.resetHeader();
      activity.plusList.setVisibility(View.VISIBLE);
      activity.loadingView.setVisibility(View.GONE);
      super.onPostExecute(result);
    }
  }
