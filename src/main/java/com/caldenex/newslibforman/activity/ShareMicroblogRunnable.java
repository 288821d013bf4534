/*
 * Builds the share text from the activity's input plus a fixed suffix and stores it in
 * activity.content. When that text is non-empty, it passes the text, activity.picPath, two "0.0"
 * strings and the activity to a Weibo SDK request built from the activity.
 */
package com.caldenex.newslibforman.activity;

import android.text.TextUtils;

final  class ShareMicroblogRunnable implements Runnable {
	final ShareMicroblogActivity activity;
	ShareMicroblogRunnable(ShareMicroblogActivity shareMicroblogActivity) {
		activity=shareMicroblogActivity;
	}

	@Override
	public final void run() {
		com.weibo.sdk.android.a.a_2 request;
		request = new com.weibo.sdk.android.a.a_2(com.weibo.sdk.android.c.a_2.a(activity));
		activity.content = activity.contentInput.getText().toString()
				+ "@\u793a\u4f8b\u5065\u5eb7";
		if (!TextUtils.isEmpty(activity.content)) {
			request.a(activity.content, activity.picPath,
					"0.0", "0.0", activity);
		}

	}
}
