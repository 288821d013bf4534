/*
 * Base request whose calls go to the URL read from the questionApiUrl string resource, using the
 * context kept at construction.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.asklib.AppResources;

public class AppRequest extends ApiRequest {
	private Context context;

	public AppRequest(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public String getBaseUrl() {
		return context.getString(AppResources.questionApiUrl);
	}
}
