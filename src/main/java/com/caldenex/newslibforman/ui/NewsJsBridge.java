/*
 * Object registered as the News JavaScript interface by WebController, holding that controller, a
 * Handler and a Context.
 */
package com.caldenex.newslibforman.ui;

import android.content.Context;
import android.os.Handler;

public final class NewsJsBridge {
	final WebController controller;
	
	Handler handler;
	
	Context context;
	
	public NewsJsBridge(WebController controller, Context context) {
		this.controller = controller;
		this.handler = new Handler();
		this.context = context;
	}
}
