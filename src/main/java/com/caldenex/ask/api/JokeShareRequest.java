/*
 * Builds the jokeShare call against the url_address_joke address. No parameters are added here, so
 * callers add them before sending.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.askforman.R;

/**
 * 糗事分享
 * 
 */
public final class JokeShareRequest extends ApiRequest {
	Context context;

	public JokeShareRequest(Context context) {
		super(context);
		setAction("jokeShare");
		this.context = context;
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_joke);
	}

}
