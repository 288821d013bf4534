/*
 * Loads doctors for the selected illness and then updates the list, footer, and empty or retry
 * views on the UI thread. The first argument chooses the mode: "more" loads the next page, and any
 * other value loads the first page using the activity's selected illness, user id and user name.
 * The task also clears the activity's currentTask and sets listMode to 2.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONObject;

/**
 * 获取专家信息
 */
final class DepartmentIllLoadTask extends AsyncTask {

    final DepartmentIllActivity activity;
    /**
     * True for a first-page load. It is passed to parseResponse together with the result.
     */
    boolean isRefresh = false;
    JSONObject result = null;

    private DepartmentIllLoadTask(DepartmentIllActivity departmentillActivity) {
        isRefresh = false;
        result = null;
        activity = departmentillActivity;
    }

    DepartmentIllLoadTask(DepartmentIllActivity departmentillActivity, byte unused) {
        this(departmentillActivity);
    }

    @Override
    protected final Object doInBackground(Object[] strings) {
        // Arguments must be a String array with at least one element; other objects fail the cast,
        // and an empty array fails on index 0.
        String[] strings1 = (String[]) strings;

        // Only the exact string "more" loads the next page. Values such as "refresh" or "" reload
        // from the first page.
        if (strings1[0].equals("more")) {
            isRefresh = false;
            result = activity.doctorDataSource.loadNextPage();
        } else {
            isRefresh = true;

            result = activity.doctorDataSource.loadFirstPage(activity.selectedIllId, activity.userId,
                    activity.userName);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {

        // These run on every outcome. listMode becomes 2, meaning doctors, even when the load
        // failed.
        activity.retryLayout.setEnabled(true);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.currentTask = null;
        activity.listMode = 2;
        activity.loadingView.setVisibility(View.GONE);
        // A null result from either load counts as failure and shows only the retry layout.
        if (result != null) {
            activity.doctorDataSource.parseResponse(result, isRefresh);
           
            activity.doctorAdapter.notifyDataSetChanged();

            activity.footerProgress.setVisibility(View.GONE);

            // On the last page the load-more button is hidden; the footer text is hidden in both
            // branches.
            if (activity.doctorDataSource.isLastPage()) {
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else {
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }

            activity.loadMoreButton.setClickable(true);

            // An empty doctor list shows the no-data view with its header text and keeps the
            // content layout visible.
            if (activity.doctorDataSource.getCount() == 0) {

                activity.noDataView.setVisibility(View.VISIBLE);
                activity.headerText.setText("未找到相关专家");
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.retryLayout.setVisibility(View.GONE);
            } else {

                activity.noDataView.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.retryLayout.setVisibility(View.GONE);
            }
        } else {

            activity.noDataView.setVisibility(View.GONE);
            activity.retryLayout.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.GONE);
        }
    }



}
