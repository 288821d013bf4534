/*
 * On click, shows the loading view and starts a FeedBackLoadTask with an empty argument, which
 * rebuilds the feedback list from the start.
 */
package com.caldenex.askforman.activity;

import android.view.View;

/**
 * 点击重试处理
 * 
 */
final class FeedBackLoadClickListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackLoadClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.loadingView.setVisibility(View.VISIBLE);
		new FeedBackLoadTask(activity, (byte) 0).execute(new String[] { "" });
	}
}
