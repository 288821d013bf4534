/*
 * Starts one new thread per text or file download and routes the outcome back through its
 * DownloadHandler to the listeners set here.
 */
package com.caldenex.android.net;

import android.content.Context;

public final class DownloadManager {
    ResultListener resultListener;
    ErrorListener errorListener;
    Context context;
    ProgressListener progressListener;
    StartListener startListener;
    DownloadHandler handler;

    public DownloadManager(Context context) {
        // The handler binds to the calling thread's looper, so that thread needs one, and the
        // listeners run on it.
        handler = new DownloadHandler(this, this);
        this.context = context;
    }

    public final void downloadText(String urlStr) {
        // Returns at once; each call starts its own thread outside any pool.
        new Thread(new TextDownloadRunnable(this, urlStr)).start();
    }

    public final void downloadFile(String url, String pathName) {
        new Thread(new FileDownloadRunnable(this, url, pathName)).start();
    }

    public final void setResultListener(ResultListener resultlistener) {
        resultListener = resultlistener;
    }

    public final void setErrorListener(ErrorListener errorlistener) {
        errorListener = errorlistener;
    }
}
