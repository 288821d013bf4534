/*
 * Configures a supplied WebView for in-app pages. The constructor extends the user agent, turns on
 * JavaScript, DOM storage, zoom, file access and an app cache, and sets user cookies. It then
 * attaches a web client, a chrome client and two JavaScript bridges, each given this helper. load
 * opens a URL and switches to the fallback when the primary is empty. The package-private fields
 * are state those collaborators can reach through the helper.
 */
package com.caldenex.asklib.util;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.caldenex.android.net.UserSession;

public final class WebViewHelper {

	public WebViewHelper(Activity activity, WebView webview) {
		mBaseUrl = null;
		mNewsMode = false;
		mActivity = activity;
		mWebView = webview;
		WebSettings settings = mWebView.getSettings();
		String ua = settings.getUserAgentString();
		settings.setUserAgentString(ua + " xywyask");
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setDomStorageEnabled(true);
		// 8388608 bytes is 8 × 1024 × 1024, an 8 MiB cache cap.
		settings.setAppCacheMaxSize(8388608L);
		settings.setAppCachePath(mActivity.getDir("cache", 0).getPath());
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		// -1 is WebSettings.LOAD_DEFAULT.
		settings.setCacheMode(-1);
		// Pass the current user id to the site as a cookie
		CookieSyncManager.createInstance(mActivity);
		CookieManager cookie_manager = CookieManager.getInstance();
		long user_id = UserSession.getUserId();
		// A user id of 0 sends an empty cookie_user value, not "0".
		if (user_id == 0L) {
			cookie_manager.setCookie("caldenex.com",
					"cookie_user= ; domain=xywy.com");
		} else {
			cookie_manager.setCookie("caldenex.com", "cookie_user=" + user_id
					+ "; domain=xywy.com");
		}
		cookie_manager.setCookie("caldenex.com", "cookie_usertype=0; domain=xywy.com");
		// Requests that the cookies set above be synced to storage.
		CookieSyncManager.getInstance().sync();
		mWebView.setWebViewClient(new AskWebViewClient(this));
		mWebView.setWebChromeClient(new ProgressChromeClient(this));
		// The manifest's minimum SDK is 17, from which pages reach only @JavascriptInterface methods of a bridge.
		mWebView.addJavascriptInterface(new AndroidBridge(this, mActivity),
				"Android");
		mWebView.addJavascriptInterface(new TabhostBridge(this, mActivity), "Tabhost");
	}

	public final void resetNewsMode() {
		this.mNewsMode = false;
	}

	public final void setProgressListener(ProgressListener progress_listener) {
		this.mProgressListener = progress_listener;
	}

	public final void load(String url, String fallback_url) {
		this.mUrl = url;
		this.mFallbackUrl = fallback_url;
		// Only the empty string selects the fallback, so a null url still goes to loadUrl
		// unchanged.
		if ("".equals(mUrl)) {
			mWebView.loadUrl(fallback_url);
		} else {
			mWebView.loadUrl(mUrl);
		}
	}

	boolean mNewsMode = false;
	String mFallbackUrl;
	WebView mWebView;
	private String mUrl;
	private String mBaseUrl = null;
	Activity mActivity;
	ProgressListener mProgressListener;
}
