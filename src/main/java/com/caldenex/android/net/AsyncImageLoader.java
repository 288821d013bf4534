/*
 * Loads bitmaps for URLs off the calling thread. A cached bitmap goes straight to the callback.
 * Otherwise the URL is marked in loadingUrls and an ImageLoadRunnable runs on a shared
 * three-thread pool, whose result comes back through handler and then unmarks the URL. Every
 * instance shares the static cache, pool and in-flight set.
 */
package com.caldenex.android.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncImageLoader {

    /**
     * URLs with a download in progress; ImageDisplayRunnable removes each one after delivering its
     * bitmap.
     */
    static HashSet loadingUrls = new HashSet();
    private static Map cacheMap = new HashMap();
    static ImageLoader imageCache = new ImageLoader(cacheMap);

    private static ExecutorService executor;
    /**
     * Created on the constructing thread, so results are posted back to that thread's looper.
     */
    Handler handler = new Handler();

    public AsyncImageLoader(Context context) {
        // The pool is made again only when absent or shut down, so all loaders reuse one pool.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newFixedThreadPool(3);
        }
        String s = context.getCacheDir().getAbsolutePath();
        // Each construction resets the directory of the one shared cache.
        imageCache.setCacheDir(s);
    }

    public static void clearCache() {
        imageCache.enableDiskCache();
    }

    public static void setCacheDirectory(String dir) {
    	imageCache.setCacheDir(dir);
    }

    public final void loadImage(String url, ImageCallback imageCallback) {
        // A repeat request for a URL still downloading is dropped, and its callback is never
        // called.
        if (loadingUrls.contains(url)) {
            Log.i("AsyncImageLoader", "###该图片正在下载，不能重复下载！");
            return;
        }
        Bitmap cachedImage = imageCache.get(url);
        if (cachedImage != null) {
        	if (imageCallback != null)
        		imageCallback.onImageLoaded(cachedImage);
        } else {
            // The URL is marked before submitting, so calls made during the download are refused.
            loadingUrls.add(url);
            executor.submit(new ImageLoadRunnable(this, url, imageCallback));
        }

    }
}
