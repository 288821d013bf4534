/*
 * Responds to the feedback list's pull gesture by starting a FeedBackLoadTask with "more", which
 * loads the next page of feedback.
 */
package com.caldenex.askforman.activity;

import com.caldenex.asklib.view.RefreshListener;

/**
 * 上拉刷新处理
 * 
 */
final class FeedBackRefreshListener implements RefreshListener {
    final FeedBackActivity activity;

    FeedBackRefreshListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    public final void onRefresh() {
        new FeedBackLoadTask(activity, (byte) 0)
                .execute(new String[]{"more"});
    }
}
