/*
 * Sends a notify request of type read, identified and signed by this device's id.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

import com.caldenex.android.net.DeviceInfo;

public final class NotifyRequest extends BaseArticleRequest {
	/**
	 * Kept so markRead can build a DeviceInfo after construction.
	 */
	Context context;
	
	public NotifyRequest(Context context) {
		super(context);
		this.context = context;
		setAction("notify");
	}
	
	public final boolean markRead() {
		String deviceId = new DeviceInfo(context).getDeviceId();
		addParam("type", "read");
		addParam("deviceid", deviceId);
		addSignature(deviceId);
		return executeGet();
	}
}
