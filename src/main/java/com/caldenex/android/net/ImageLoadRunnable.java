/*
 * Pool task that fetches one URL's bitmap through the shared image cache and posts the result to
 * the owning loader's handler.
 */
package com.caldenex.android.net;

import android.graphics.Bitmap;

final class ImageLoadRunnable implements Runnable {
    final AsyncImageLoader owner;
	final String url;
    final boolean useCache = true;
	final ImageCallback callback;

    ImageLoadRunnable(AsyncImageLoader owner, String url,
            ImageCallback imageCallback) {
        this.owner = owner;
        this.url = url;
        this.callback = imageCallback;
    }

    public final void run() {
        Bitmap image = AsyncImageLoader.imageCache.download(url, useCache);
        // Posted rather than called, so the callback and the loadingUrls removal happen on the
        // handler's thread, not the pool thread.
        owner.handler.post(new ImageDisplayRunnable(this, image));
        return;
    }

}
