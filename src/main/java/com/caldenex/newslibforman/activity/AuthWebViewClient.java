/*
 * Watches page loads in the OAuth web view. When a URL with the redirect prefix starts loading, it
 * stops that load, passes the URL to the activity and closes the activity.
 */
package com.caldenex.newslibforman.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Catches the Weibo OAuth redirect and hands its parameters to OAuth2WebViewSina.
 */
final class AuthWebViewClient extends WebViewClient {
	final OAuth2WebViewSina activity;

	AuthWebViewClient(OAuth2WebViewSina activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.startsWith("http://open.weibo.com/apps/YOUR_APP_KEY/info/advanced")) {
			// Stopping first keeps the redirect page from loading any further in the view.
			view.stopLoading();
			activity.handleRedirectUrl(url);
			activity.finish();
		} else {
			// Every other page loads normally.
			super.onPageStarted(view, url, favicon);
		}
	}
}
