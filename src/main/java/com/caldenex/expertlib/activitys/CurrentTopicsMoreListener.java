/*
 * Handles the footer's more button by swapping it for the progress bar and text, then running a
 * CurrentTopicsLoadTask in "more" mode, whose onPostExecute hides them again and decides whether
 * the button returns.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 添加查看更多点击事件
 *
 */
final class CurrentTopicsMoreListener implements OnClickListener {
    private CurrentTopicsActivity activity;

    CurrentTopicsMoreListener(CurrentTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadMoreButton.setVisibility(View.GONE);
        activity.footerProgress.setVisibility(View.VISIBLE);
        activity.footerText.setVisibility(View.VISIBLE);
        CurrentTopicsLoadTask topicLoad = new CurrentTopicsLoadTask(activity);
        topicLoad.execute(new String[]{"more"});
    }
}
