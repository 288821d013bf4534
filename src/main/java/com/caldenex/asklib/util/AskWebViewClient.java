/*
 * WebView callbacks for WebViewHelper, which read the helper's package-private web view, activity,
 * news-mode flag and fallback url directly. Every link tap is consumed here and routed by its
 * scheme. A load error replaces the page with the fallback url stored by WebViewHelper.load.
 */
package com.caldenex.asklib.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldenex.asklib.activitys.ShowNews;

final class AskWebViewClient extends WebViewClient {

	AskWebViewClient(WebViewHelper binder) {
		mBinder = binder;
	}

	public final void onLoadResource(WebView view, String url) {
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public final void onPageFinished(WebView view, String url) {
	}

	// Web links load in place (or in ShowNews in news mode); other schemes go to the system.
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		if ((uri.getScheme().equalsIgnoreCase("http"))
				|| (uri.getScheme().equalsIgnoreCase("https"))) {
			if (!mBinder.mNewsMode) {
				mBinder.mWebView.loadUrl(url);
			} else {
				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.setClass(mBinder.mActivity, ShowNews.class);
				mBinder.mActivity.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			try {
				// This one custom scheme is started with request code 0 so that the activity's
				// onActivityResult receives the reply.
				if (uri.getScheme().equalsIgnoreCase("xywyresult")) {
					mBinder.mActivity.startActivityForResult(intent, 0);
				} else {
					mBinder.mActivity.startActivity(intent);
				}
			} catch (ActivityNotFoundException e) {
			}
		}
		// Returning true stops the WebView from navigating on its own, so a page only loads
		// through the explicit loadUrl above.
		return true;
	}

	public final void onReceivedError(WebView view, int error_code,
			String description, String failing_url) {
		String tips = description + error_code;
		// Relies on load having run first, because mFallbackUrl stays null until then.
		mBinder.mWebView.loadUrl(mBinder.mFallbackUrl);
	}

	final WebViewHelper mBinder;
}
