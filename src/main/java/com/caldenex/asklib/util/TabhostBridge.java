/*
 * Holder that WebViewHelper registers as the page's "Tabhost" JavaScript object. Its Handler is
 * bound to the looper of the thread that constructs it.
 */
package com.caldenex.asklib.util;

import android.content.Context;
import android.os.Handler;

public final class TabhostBridge {

	public TabhostBridge(WebViewHelper binder, Context context) {
		mBinder = binder;
		mHandler = new Handler();
		mContext = context;
	}

	Handler mHandler;
	Context mContext;
	final WebViewHelper mBinder;
	
}
