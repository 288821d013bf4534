/*
 * Loads the expert list for the activity's illId page by page. doInBackground calls
 * doctorModel.loadNextPage for a "more" argument and loadFirstPage otherwise, keeping the JSON in
 * result; onPostExecute, on the UI thread, either parses the result into doctorModel and refreshes
 * the adapter, or adjusts the footer and, when the network is not connected, shows emptyLayout in
 * place of the content.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.StringRes;

import org.json.JSONObject;

/**
 * 加载专家列表
 */
final class ExpertListLoadTask extends AsyncTask {
    final ConsultExpertActivity activity;
    JSONObject result;
    boolean initialLoad;

    ExpertListLoadTask(ConsultExpertActivity consultexpertactivity) {
        result = null;
        initialLoad = false;
        activity = consultexpertactivity;
    }

    ExpertListLoadTask(ConsultExpertActivity consultexpertactivity, byte byte0) {
        this(consultexpertactivity);
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        // The argument array is cast to String[], so callers must execute with a String array;
        // only the exact text "more" selects the next page.
        String state = ((String[]) aobj)[0];
        if (state.equals("more")) {
            result = activity.doctorModel.loadNextPage();
        } else {
            initialLoad = true;
            result = activity.doctorModel.loadFirstPage(activity.illId);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Both happen before branching, so they run whether or not the load succeeded.
        activity.filterButton.setEnabled(true);
        activity.loadingFrame.setVisibility(View.GONE);
        if (result != null) {
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.doctorModel.parseList(result);
            activity.doctorAdapter.setData(activity.doctorModel);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.doctorAdapter.notifyDataSetChanged();
            if (activity.doctorModel.hasMore()) {
                activity.loadProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else {
                activity.loadProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }
        } else {
            // A failed first load leaves the footer hidden without a message; a failed load-more
            // shows a toast and keeps loadMoreButton visible for another try.
            if (initialLoad) {
                activity.loadProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else {
                (Toast.makeText(activity, activity.getString(StringRes.networkUnavailable), Toast.LENGTH_SHORT)).show();
                activity.loadProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }
            if (activity.doctorModel.hasMore()) {
                activity.loadProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            }
            // Unlike ConsultRecordLoadTask, this swap happens on any failed load, first or not,
            // when the error is a missing connection.
            if (activity.doctorModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR) {
                activity.contentLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        // Both controls are re-enabled on every outcome.
        activity.emptyLayout.setEnabled(true);
        activity.loadMoreButton.setEnabled(true);
    }

    @Override
    protected final void onPreExecute() {
        activity.loadingFrame.setVisibility(View.VISIBLE);
    }

}
