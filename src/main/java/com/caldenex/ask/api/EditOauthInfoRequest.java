/*
 * Upload request whose buildUrl returns a fixed oauth edit endpoint, so any action or base address
 * is ignored.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.UploadRequest;

/**
 * 编辑第三方登录用户信息
 * 
 */
public final class EditOauthInfoRequest extends UploadRequest {

	public EditOauthInfoRequest(Context context2) {
		super(context2);
	}

	@Override
	public final String buildUrl() {
		return "http://api.passport.example/web_oauth/editOauthInfo.php?";
	}

}
