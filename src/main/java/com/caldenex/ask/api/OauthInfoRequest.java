/*
 * Upload request whose buildUrl returns a fixed oauth edit endpoint, ignoring any action or base
 * address.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.UploadRequest;

/**
 * 第三方用户信息编辑
 */
public final class OauthInfoRequest extends UploadRequest {

	public OauthInfoRequest(Context context2) {
		super(context2);
	}

	@Override
	public final String buildUrl() {
		return "http://api.passport.example/web_oauth/editOauthInfo.php?";
	}

}
