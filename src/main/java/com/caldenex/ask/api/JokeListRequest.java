/*
 * Loads one page of the jokeList feed, ten per page, from the url_address_joke address, passing
 * the device id as imei.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.android.net.DeviceInfo;
import com.caldenex.askforman.R;

/**
 * 笑话集
 * 
 */
public class JokeListRequest extends ApiRequest {
	Context context;
	String pageSize = "10";

	public JokeListRequest(Context context) {
		super(context);
		setAction("jokeList");
		this.context = context;
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_joke);
	}

	/**
	 * 获得某页数据
	 * 
	 * @param pageNum
	 *            指定页码,每页十条
	 */
	public final boolean loadPage(int pageNum) {
		addParam("pagenum", String.valueOf(pageNum));
		addParam("pagesize", pageSize);
		DeviceInfo deviceInfo = new DeviceInfo(context);
		String deviceid = deviceInfo.getDeviceId();
		addParam("imei", deviceid);
		// The device id comes first. With device "abc", page 2 and size "10", the input is
		// "abc210".
		addSignature(deviceid + pageNum + pageSize);
		return executeGet();
	}
}
