/*
 * On a worker thread started by ReplySubmitListener, builds a com.weibo.sdk.android.a.a_2 from
 * what com.weibo.sdk.android.c.a_2.a returns for the activity and calls its b with the text, the
 * article's image URL and the activity.
 */
package com.caldenex.newslibforman.activity;

import android.text.TextUtils;

final class ReplyRunnable implements Runnable {
	final ReplySubmitListener listener;
	final String content;

	ReplyRunnable(ReplySubmitListener replySubmitListener, String arg1) {
		listener = replySubmitListener;
		content = arg1;
	}

	public final void run() {
		com.weibo.sdk.android.a.a_2 request=new com.weibo.sdk.android.a.a_2(com.weibo.sdk.android.c.a_2.a(listener.activity));
		// Empty text sends nothing; text from ReplySubmitListener always carries the appended tag,
		// so the check passes there.
		if(!TextUtils.isEmpty(content)){
			request.b(content, listener.activity.newsItem.getImageUrl(), "0.0", "0.0", listener.activity);
		}

	}
}
