/*
 * Holds the Weibo auth listener in one static field; getWeiboAuthListener returns null until code
 * in this package assigns it.
 */
package com.caldenex.ask.app;

/**
 * Registry of the Weibo auth callback that OAuth2WebViewSina reports to.
 */
public final class News_InitAppData {
	static com.weibo.sdk.android.d weiboAuthListener;

	public static com.weibo.sdk.android.d getWeiboAuthListener() {
		return weiboAuthListener;
	}
}
