/*
 * Forwards the WebView's load progress, a percentage from WebChromeClient, to the ProgressListener
 * stored on WebViewHelper.
 */
package com.caldenex.asklib.util;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {

	ProgressChromeClient(WebViewHelper binder) {
		mBinder = binder;
	}

	public final void onProgressChanged(WebView view, int new_progress) {
		String tips = "progress " + new_progress;
		// The listener is read on every callback, so setting or replacing it mid-load takes effect
		// at once, and while it is null progress is dropped.
		if (mBinder.mProgressListener != null) {
			mBinder.mProgressListener.onProgress(new_progress);
		}
	}

	final WebViewHelper mBinder;
}
