/*
 * Checks for new replies through the BaseRequest GET path. It sends the session user id as devid
 * and a fixed source of 6, signed with both values.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.app.MyApplication;

/**
 * 查看是否有新回复
 * 
 */
public class CheckNewReplyRequest extends BaseRequest {
	private Context context;

	public CheckNewReplyRequest(Context context) {
		super(context);
		this.context = context;
		setAction("IsNewreply");
	}

	public final boolean checkNewReply() {
		String deviceId = "";
		// A failing device lookup is only printed, so deviceId stays empty and the preference
		// fallback below takes over.
		try {
			DeviceInfo deviceInfo = new DeviceInfo(context);
			deviceId = deviceInfo.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When the lookup fails or returns empty, the id stored under deviceid in the ExpertPlus
		// preferences is used.
		if (deviceId == null || deviceId.equals("")) {
			deviceId = MyApplication.getInstance().getSharedPreferences("ExpertPlus", 0)
					.getString("deviceid", "");
		}
		String user_id = String.valueOf(UserSession.getUserId());
		addParam("devid", user_id);
		addParam("source", "6");
		// For user 42 the signature input is "426".
		addSignature(user_id + "6");
		return executeRequest();
	}
}
