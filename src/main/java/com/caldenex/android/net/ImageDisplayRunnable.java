/*
 * Runs on the loader's handler thread. It hands the downloaded bitmap to the callback, then
 * removes the URL from loadingUrls so that URL can be requested again.
 */
package com.caldenex.android.net;

import android.graphics.Bitmap;

final class ImageDisplayRunnable implements Runnable {
    final ImageLoadRunnable task;
	final Bitmap bitmap;

    ImageDisplayRunnable(ImageLoadRunnable task, Bitmap image) {
        this.task = task;
        bitmap = image;
    }

    public final void run() {
        if (task.callback != null) {
        	task.callback.onImageLoaded(bitmap);
        }
        AsyncImageLoader.loadingUrls.remove(task.url);
    }
}
