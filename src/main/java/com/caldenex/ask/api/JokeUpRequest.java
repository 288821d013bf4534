/*
 * Sends a jokeUp vote for one item. It has the same shape as JokeDownRequest: the key and the
 * device id as imei, signed with key then device id, sent as a GET.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.android.net.DeviceInfo;
import com.caldenex.askforman.R;

/**
 * 语音讲笑话顶
 * 
 */
public final class JokeUpRequest extends ApiRequest {
	Context context;

	public JokeUpRequest(Context context) {
		super(context);
		setAction("jokeUp");
		this.context = context;
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_joke);
	}

	/**
	 * 顶
	 */
	public final boolean submitUp(String key) {
		addParam("", key);
		DeviceInfo deviceInfo = new DeviceInfo(context);
		String deviceid = deviceInfo.getDeviceId();
		addParam("imei", deviceid);
		addSignature(key + deviceid);
		return executeGet();
	}
}
