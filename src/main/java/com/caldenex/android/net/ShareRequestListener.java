/*
 * Turns the two callbacks it implements into messages on the owning ShareDialog's handler. The
 * method taking f sends what 0 and prints that object's stack trace; the no-argument method sends
 * what 1.
 */
package com.caldenex.android.net;

import android.os.Message;

import com.weibo.sdk.android.f;
import com.weibo.sdk.android.net.g;

final class ShareRequestListener implements g {
    final ShareDialog owner;

    ShareRequestListener(ShareDialog owner) {
        this.owner = owner;
    }

    public final void a(f weibodialogerror) {

        Message message = owner.handler.obtainMessage(0);
        owner.handler.sendMessage(message);
        weibodialogerror.printStackTrace();
    }

    public final void a() {
        Message message = owner.handler.obtainMessage(1);
        owner.handler.sendMessage(message);
    }
}
