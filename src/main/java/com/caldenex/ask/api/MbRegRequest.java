/*
 * Registers an account by phone number as a signed upload to the url_address_user address. The
 * phone, password and device id are sent and also signed.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.UploadRequest;
import com.caldenex.askforman.R;

/**
 * 根据手机号注册
 * 
 */
public final class MbRegRequest extends UploadRequest {

	private Context context;

	public MbRegRequest(Context context2) {
		super(context2);
		this.context = context2;
		setAction("MbReg");
	}

	public final boolean registerByPhone(String phone, String password) {
		addParam("phone", phone);
		addParam("passwd", password);
		DeviceInfo deviceInfo = new DeviceInfo(context);
		String deviceid = deviceInfo.getDeviceId();
		// A null device id becomes the empty string, so neither the devid parameter nor the
		// signature input contains "null".
		if (deviceid == null) {
			deviceid = "";
		}
		addParam("devid", deviceid);
		// The signature input is phone, then password, then device id, in that order.
		addSignature(phone + password + deviceid);
		return upload();
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_user);
	}

}
