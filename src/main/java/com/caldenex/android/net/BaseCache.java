/*
 * Base class for caches that fetch text through DownloadManager and act as that download's result
 * and error listener. Subclasses supply the key, file name, subdirectory and expiry by overriding
 * hooks that return null or defaults here.
 */
package com.caldenex.android.net;

import android.content.Context;

import java.io.File;

public class BaseCache implements ResultListener, ErrorListener,
        ProgressListener {
    protected static String cacheRoot = null;
    protected Context context;
    protected CacheDataListener listener;
    protected CacheErrorListener errorListener;
    protected static String cacheName = null;

    public BaseCache(Context context) {
        this.context = context;

        // getCacheDirectory calls the overridable getSubDirectory, so a subclass override runs
        // before the subclass constructor body; mkdir creates only the last folder level.
        File cacheDir = new File(getCacheDirectory());
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

    }

    public void onResult(Object content) {
        if (listener != null) {
        }
    }

    public String getCacheKey() {
        return null;
    }

    /**
     * 720 hours is 30 days; FileCache treats zero or less as never expiring.
     */
    public long getExpireHours() {
        // 默认一个月
        return 720;
    }

    /**
     * Starts an asynchronous download of the key and returns null at once; the text arrives later
     * in onResult on the thread that called fetch.
     */
    public String fetch() {

        // 获取KEY
        String cacheKey = getCacheKey();
        DownloadManager downloader = new DownloadManager(this.context);
        downloader.setResultListener(this);
        downloader.setErrorListener(this);
        downloader.downloadText(cacheKey);

        return null;
    }

    public String getFileName() {
        return null;
    }

    public String getSubDirectory() {
        return null;
    }

    public final String getCacheDirectory() {
        // The root is static, taken from the first context and kept for every instance.
        if (cacheRoot == null) {
            cacheRoot = context.getCacheDir().getPath() + "/";
        }

        String cacheFolder = cacheRoot;
        String sub = getSubDirectory();
        // With root "/cache/" and sub "img" the result is "/cache//img"; a null sub is
        // concatenated as the text "null".
        cacheFolder += "/" + sub;

        return cacheFolder;
    }

    public final void onError() {

        if (errorListener != null) {
        }
    }

}
