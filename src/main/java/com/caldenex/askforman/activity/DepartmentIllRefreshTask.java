/*
 * Loads the illness question list: "more" loads the next page and any other value reloads. It then
 * switches the activity to question mode and updates the list, footer, and empty or retry views.
 * Like the doctor task, it clears the activity's currentTask when it finishes, and it also does so
 * when cancelled.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONObject;

/**
 * 加载问题列表
 */

final class DepartmentIllRefreshTask extends AsyncTask {

    final DepartmentIllActivity activity;
    JSONObject result;

    private DepartmentIllRefreshTask(DepartmentIllActivity departmentillActivity) {
        result = null;
        activity = departmentillActivity;
    }

    DepartmentIllRefreshTask(DepartmentIllActivity departmentillActivity, byte unused) {
        this(departmentillActivity);
    }

    @Override
    protected final Object doInBackground(Object[] objs) {
        // Same argument rule as the doctor task: a String array whose first element selects the
        // mode.
        String args[] = (String[]) objs;
        if (args[0].equals("more")) {
            result = activity.questionDataSource.loadNextPage();
        } else {
            // reloadPage takes no illness id. The loader was built for one illness id when that
            // illness was selected.
            result = activity.questionDataSource.reloadPage();
        }
        
        return null;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onProgressUpdate(Object[] objs) {
    }

    @Override
    protected final void onCancelled() {
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so this is the only
        // place currentTask is cleared for it.
        activity.currentTask = null;
    }

    @Override
    protected final void onPostExecute(Object obj) {

        activity.retryLayout.setEnabled(true);
        activity.currentTask = null;
        activity.loadingView.setVisibility(View.GONE);
        // listMode becomes 1, meaning questions, only after a non-null result. A failed load keeps
        // the earlier mode.
        if (result != null) {

            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.listMode = 1;
            // parsePage takes no refresh flag, unlike parseResponse in the doctor task.
            activity.questionDataSource.parsePage(result);
            activity.questionAdapter.notifyDataSetChanged();

            activity.footerProgress.setVisibility(View.GONE);
            // On the last page the load-more button is hidden; the footer text is hidden either
            // way.
            if (activity.questionDataSource.isLastPage()) {
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else {
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }

            activity.loadMoreButton.setClickable(true);
            // Unlike the doctor list, an empty question list hides the content layout and shows
            // only the no-data view.
            if (activity.questionDataSource.getCount() == 0) {

                activity.noDataView.setVisibility(View.VISIBLE);
                activity.headerText.setText("未找到相关问题");

                activity.contentLayout.setVisibility(View.GONE);
                activity.retryLayout.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
            } else {

                activity.noDataView.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.retryLayout.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
            }
        } else {

            // A null result shows only the retry layout.
            activity.noDataView.setVisibility(View.GONE);
            activity.retryLayout.setVisibility(View.VISIBLE);

            activity.contentLayout.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
