/*
 * Loads the child item list for activity.fitId and switches the activity's views between loading,
 * list, empty and failure states. onPreExecute shows the loading view and hides the retry and more
 * views; doInBackground keeps fetchItems' JSONObject in result; onPostExecute hides the loading
 * view and parses result into dataHelper.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONObject;

final class BodybuildingChildListTask extends AsyncTask {

    final BodybuildingChildActivity activity;
    JSONObject result;

    BodybuildingChildListTask(BodybuildingChildActivity bodybuildingChildActivity) {
        super();
        activity = bodybuildingChildActivity;
        result = null;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        result = activity.dataHelper.fetchItems(activity.fitId);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((String)obj);
        activity.loadingView.setVisibility(View.GONE);
        // The list is enabled again whatever the outcome.
        activity.listView.setEnabled(true);
        // A null result shows moreButton, while a parsed result with zero items shows retryView;
        // either way the list is hidden.
        if (result != null) {
            activity.dataHelper.loadItems(result);
            int i = activity.dataHelper.getCount();
            if (i == 0) {
                activity.retryView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                return;
            }
            activity.adapter.notifyDataSetChanged();
            activity.listView.setVisibility(View.VISIBLE);
            return;
        } else {
            activity.moreButton.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.retryView.setVisibility(View.GONE);
        activity.moreButton.setVisibility(View.GONE);
        super.onPreExecute();
    }
}
