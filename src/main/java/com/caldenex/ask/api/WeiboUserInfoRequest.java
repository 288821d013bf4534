/*
 * Fetches a user's profile from the Weibo API. The URL is a fixed base address followed by the
 * added parameters, with no act segment.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;


public final class WeiboUserInfoRequest extends ApiRequest {

	public WeiboUserInfoRequest(Context context) {
		super(context);
	}

	@Override
	public final String getBaseUrl() {
		return "https://api.weibo.com/2/users/show.json?";
	}

	@Override
	public final String buildUrl() {
		// The base ends in "?", so a single uid parameter gives "...show.json?&uid=5".
		StringBuffer buf = new StringBuffer(getBaseUrl());
		for (int i = 0; i < params.size(); i++) {
			buf.append("&").append(params.get(i).getName()).append("=");
			buf.append(params.get(i).getValue());
		}
		return buf.toString();
	}

}
