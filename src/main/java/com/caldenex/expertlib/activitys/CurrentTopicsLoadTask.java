/*
 * Loads a page of current topics and updates the list and its footer. The first execute parameter
 * selects the mode: "more" fetches the next page, and anything else reloads the current page, with
 * yiZhenType choosing the cached loaders in both cases. doInBackground stores the JSON in result
 * and returns null, so onPostExecute reads result and not its argument. CurrentTopicsMoreListener
 * and CurrentTopicsRefreshListener start this task after setting up the footer or the loading
 * view.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.R;

import org.json.JSONObject;

/**
 * 类描述：当前话题加载
 */
final class CurrentTopicsLoadTask extends AsyncTask {
    private CurrentTopicsActivity activity;

    /**
     * Written on the background thread and read in onPostExecute; null means the load failed.
     */
    JSONObject result;
    /**
     * True for any mode other than "more"; it decides how a failure is shown.
     */
    boolean isRefresh = false;

    CurrentTopicsLoadTask(CurrentTopicsActivity currentTopicsActivity) {
        activity = currentTopicsActivity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
		// The cast works because callers pass a String[] to execute.
		String param[] = (String[]) params;
        if (param[0].equals("more")) {
            if (activity.yiZhenType) {
                result = activity.topicData.loadNextPageCached();
            } else {
                result = activity.topicData.loadNextPage();
            }
        } else {
            isRefresh = true;
            if (activity.yiZhenType) {
                result = activity.topicData.loadCurrentPageCached();
            } else {
                result = activity.topicData.loadCurrentPage();
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        activity.loadingView.setVisibility(View.GONE);
        if (result != null) {
            // Parses before updating the adapter, so setTopics and isLastPage see the new page.
            activity.topicData.parseResponse(result);
            activity.topicAdapter.setTopics(activity.topicData);
            activity.topicAdapter.notifyDataSetChanged();
            activity.refreshButton.setVisibility(View.GONE);
            activity.topicList.setVisibility(View.VISIBLE);
            // On the last page the whole footer is hidden; otherwise only the more button is
            // shown.
            if (activity.topicData.isLastPage()) {
                activity.footerProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else {
                activity.footerProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }
        } else {
            // A failed refresh hides the footer quietly, while a failed page load shows a toast.
            // Either way the footer is then redrawn from isLastPage.
            if (isRefresh) {
                activity.footerProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
            }
            if (activity.topicData.isLastPage()) {
                activity.footerProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else {
                activity.footerProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }
            // A refresh that failed for lack of network hides the list and shows the refresh
            // button in its place.
            if (activity.topicData.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && isRefresh) {
                activity.topicList.setVisibility(View.GONE);
                activity.refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
