/*
 * Upload request for the UpdPassword call against the url_address_user address. Callers add the
 * parameters and the signature before uploading.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.UploadRequest;
import com.caldenex.askforman.R;

/**
 * 更新用户的密码
 * 
 * 
 */
public final class UpdatePasswordRequest extends UploadRequest {

	private Context context;

	public UpdatePasswordRequest(Context context2) {
		super(context2);
		this.context = context2;
		setAction("UpdPassword");
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_user);
	}

}
