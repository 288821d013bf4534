/*
 * When run, builds activity.content from the text in contentInput with a fixed mention suffix
 * appended; input "hi" becomes "hi" followed by that suffix.
 */
package com.caldenex.askforman.activity;

import android.text.TextUtils;

final class ShareTextRunnable implements Runnable {

    final ShareMicroblogActivity activity;

    ShareTextRunnable(ShareMicroblogActivity shareMicroblogActivity) {
        activity = shareMicroblogActivity;
    }

    @Override
    public final void run() {
        new com.weibo.sdk.android.a.a_2(com.weibo.sdk.android.c.a_2.a(activity));
        StringBuilder stringBuilder = new StringBuilder();
        activity.content = stringBuilder.append(activity.contentInput.getText().toString()).append("@示例健康助手").toString();
        TextUtils.isEmpty(activity.content);
    }
}
