/*
 * Loads the full item list through dataHelper.fetchAllItems and switches BodybuildingActivity's
 * views between loading, list, empty and failure states. onPreExecute shows the loading view and
 * hides the retry and more views; doInBackground keeps the JSONObject in result; onPostExecute
 * hides loading and parses result into dataHelper.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONObject;

final class BodybuildingListTask extends AsyncTask {

    final BodybuildingActivity activity;
    JSONObject result;

    BodybuildingListTask(BodybuildingActivity bodybuildingActivity) {
        super();
        activity = bodybuildingActivity;
        result = null;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        result = activity.dataHelper.fetchAllItems();
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((String)obj);
        activity.loadingView.setVisibility(View.GONE);
        // A null result shows moreButton, while a parsed result with zero items shows retryView;
        // both hide the list.
        if (result != null) {
            activity.dataHelper.loadItems(result);
            int i = activity.dataHelper.getCount();
            if (i == 0) {
                activity.retryView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                return;
            }
            // The adapter is told of the new data before the list becomes visible.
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
