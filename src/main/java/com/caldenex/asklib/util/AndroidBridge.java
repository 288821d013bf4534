/*
 * Holder that WebViewHelper registers as the page's "Android" JavaScript object. It keeps only the
 * helper and a Context.
 */
package com.caldenex.asklib.util;

import android.content.Context;

public final class AndroidBridge {

	AndroidBridge(WebViewHelper binder, Context context) {
		mBinder = binder;
		mContext = context;
	}

	Context mContext;
	final WebViewHelper mBinder;

}
