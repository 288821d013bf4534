/*
 * Builds an a_2 from the owner dialog's activity. For non-empty text it calls either a or b on it,
 * passing a ShareRequestListener that reports back to the dialog.
 */
package com.caldenex.android.net;

import android.text.TextUtils;

final class ShareRunnable implements Runnable {
    final SubmitClickListener owner;
    final String text;

    ShareRunnable(SubmitClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public final void run() {
        com.weibo.sdk.android.a.a_2 weiboshare = new com.weibo.sdk.android.a.a_2(
                com.weibo.sdk.android.c.a_2.a(owner.owner.activity));
        // Null or empty text makes no call, so the dialog receives no message.
        if (!TextUtils.isEmpty(text)) {
            // Without a title, a receives the text and "0" twice; with a title, b receives the
            // text, the title and "0.0" twice.
            if ((owner.owner.title == null) || (owner.owner.title.equals("")))
                weiboshare.a(text, "0",
                        "0", new ShareRequestListener(owner.owner));

            else weiboshare.b(text, owner.owner.title,
                    "0.0", "0.0",
                    new ShareRequestListener(owner.owner));
        }
    }
}
