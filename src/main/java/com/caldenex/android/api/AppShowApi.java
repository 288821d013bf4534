/*
 * Builds the app_show request; calling send() or executeGet() from ApiRequest sends it as a GET.
 */
package com.caldenex.android.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;

/** The list of the maker's other apps: act=app_show. */
public class AppShowApi extends ApiRequest {

	public AppShowApi(Context context) {
		super(context);
		setAction("app_show");
	}
}
