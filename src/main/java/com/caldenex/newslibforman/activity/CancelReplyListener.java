/*
 * Closes the share dialog held in NewsDetailActivity.replyDialog, which must already be set when
 * this fires because cancel is called on it directly.
 */
package com.caldenex.newslibforman.activity;

import android.view.View;

final class CancelReplyListener implements android.view.View.OnClickListener {
	final NewsDetailActivity activity;

	CancelReplyListener(NewsDetailActivity newsDetailActivity) {
		activity=newsDetailActivity;
	}

	public final void onClick(View view) {
		activity.replyDialog.cancel();
	}
}
