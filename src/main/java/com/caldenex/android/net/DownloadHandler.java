/*
 * Turns download messages into listener calls on the thread that owns the handler. This runs on
 * that thread even though the messages come from worker threads.
 */
package com.caldenex.android.net;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
    final DownloadManager manager;
	private DownloadManager owner;

    public DownloadHandler(DownloadManager downloadmanager, DownloadManager owner) {
        manager = downloadmanager;
        this.owner = owner;
    }

    public final void handleMessage(Message msg) {

        // Codes match those the download runnables send: 0 at start, 2 with the result, -1 on
        // failure with no detail passed on; 1 only checks its listener.
        switch (msg.what) {
        default:
            break;

        case 2:
            if (manager.resultListener != null) {
                manager.resultListener.onResult(msg.obj);
            }
            break;

        case -1:
            if (manager.errorListener != null) {
                manager.errorListener.onError();
            }
            break;

        case 0:
            if (manager.startListener != null) {
            }
            break;

        case 1:
            if (manager.progressListener != null) {
            }
            break;
        }
    }
}
