/*
 * Forwards WebView progress to the ProgressListener when one is set; at 100 or more it also calls
 * the PageFinishListener, which is called without a check and so must be set before loading.
 */
package com.caldenex.newslibforman.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {
    final WebController owner;

    WebProgressClient(WebController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        if (this.owner.progressListener != null) {
            this.owner.progressListener.onProgress(progress);
        }

        if (progress >= 100) {
            this.owner.pageFinishListener.onPageFinished();
        }
    }
}
