/*
 * Request whose buildUrl returns exactly the URL given to setUrl, and null until setUrl is called.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;

public class UrlRequest extends ApiRequest {

	private String url;

	public UrlRequest(Context context) {
		super(context);
	}

	@Override
	public final String buildUrl() {
		return url;
	}

	public final void setUrl(String url2) {
		url = url2;
	}
}
