/*
 * Reports a scan through the BaseRequest GET path, but against the url_address_user address. It
 * sends the session user id as devid with a fixed source of 6, signed with both.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;

/**
 * 扫一扫
 * 
 */
public final class ScanRequest extends BaseRequest {

	private Context context;

	public ScanRequest(Context context2) {
		super(context2);
		setAction("Scan");
		this.context = context2;
	}

	public final boolean submitScan() {
		String deviceId = "";
		try {
			DeviceInfo deviceInfo = new DeviceInfo(context);
			deviceId = deviceInfo.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When the lookup fails or returns empty, this reads the same ExpertPlus preference key as
		// CheckNewReplyRequest, through this request's own context.
		if (deviceId == null || deviceId.equals("")) {
			deviceId = context.getSharedPreferences("ExpertPlus", 0)
					.getString("deviceid", "");
		}
		String user_id = String.valueOf(UserSession.getUserId());
		addParam("devid", user_id);
		addParam("source", "6");
		// For user 42 the signature input is "426".
		addSignature(user_id + "6");
		return executeRequest();
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_user);
	}

}
