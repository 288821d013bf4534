/*
 * Resets a password with a phone number and a verification code, as a signed upload to the
 * url_address_user address that also sends the device id.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.UploadRequest;
import com.caldenex.askforman.R;

public final class ResetPasswordRequest extends UploadRequest {

	private Context context;

	public ResetPasswordRequest(Context context) {
		super(context);
		this.context = context;
		setAction("ResetPasswd");
	}

	public final boolean resetPassword(String phone, String code,
			String password) {

		addParam("phone", phone);
		addParam("passwd", password);
		addParam("code", code);
		DeviceInfo deviceInfo = new DeviceInfo(context);
		addParam("deviceid", deviceInfo.getDeviceId());
		// The signature order is phone, password, code, which differs from the order in which the
		// parameters are added.
		addSignature(phone + password + code);

		return upload();
	}

	// 走user
	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_user);
	}

}
