/*
 * Receives WebView load progress values forwarded by WebProgressClient.
 */
package com.caldenex.newslibforman.ui;

public interface ProgressListener {
    public void onProgress(int progress);
}
