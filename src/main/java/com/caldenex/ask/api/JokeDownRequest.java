/*
 * Sends a jokeDown vote for one item to the url_address_joke address. submitDown adds the key and
 * the device id as imei, signs them, and sends a GET.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.android.net.DeviceInfo;
import com.caldenex.askforman.R;

/**
 * 踩
 * 
 */
public final class JokeDownRequest extends ApiRequest {
	Context context;

	public JokeDownRequest(Context context) {
		super(context);
		setAction("jokeDown");
		this.context = context;
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_joke);
	}

	/**
	 * 踩
	 */
	public final boolean submitDown(String key) {
		addParam("", key);
		DeviceInfo deviceInfo = new DeviceInfo(context);
		String deviceid = deviceInfo.getDeviceId();
		addParam("imei", deviceid);
		// The signature input is the key followed by the device id, the same order as in
		// JokeUpRequest.
		addSignature(key + deviceid);
		return executeGet();
	}
}
