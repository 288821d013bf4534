/*
 * Asks the server whether there are new messages for the signed-in user. checkNewMessage adds the
 * session user id and this device's id, then sends with sendAndClear.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.request.ApiRequest;

/**
 * 请求医生是否有回复，追答
 * 
 */
public class CheckNewMessageRequest extends ApiRequest {
	private Context context;
	/**
	 * Holds the device id from the latest checkNewMessage call, or the empty string before the
	 * first call.
	 */
	String deviceId = "";
	public CheckNewMessageRequest(Context context) {
		super(context);
		this.context = context;
		setAction("checknewmessage");
	}

	public final boolean checkNewMessage() {
		String uid = String.valueOf(UserSession.getUserId());
		addParam("userid", uid);
		DeviceInfo deviceInfo = new DeviceInfo(context);
		deviceId = deviceInfo.getDeviceId();
		addParam("deviceid", deviceId);
		return sendAndClear();
	}
}
