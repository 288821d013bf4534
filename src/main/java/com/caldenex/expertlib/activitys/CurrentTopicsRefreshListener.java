/*
 * Handles the refresh button by hiding it, showing the loading view and running
 * CurrentTopicsLoadTask with an empty string, which that task treats as a reload of the current
 * page.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 添加刷新按钮事件
 *
 */
final class CurrentTopicsRefreshListener implements OnClickListener {
    private CurrentTopicsActivity activity;

    CurrentTopicsRefreshListener(CurrentTopicsActivity currentTopicsActivity) {
        activity = currentTopicsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.refreshButton.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        CurrentTopicsLoadTask topicLoad = new CurrentTopicsLoadTask(activity);
        topicLoad.execute(new String[]{""});
    }
}
