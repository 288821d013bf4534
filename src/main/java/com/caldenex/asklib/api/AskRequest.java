/*
 * Builds and uploads a question submission. The constructor fixes the action to Ask.
 * submitQuestion adds the text, two fixed subject ids, the profile fields, the location, the
 * market source and any image files as parameters. It then signs the request and uploads it to the
 * apiUrl resource.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.UploadRequest;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.AppResources;
import com.caldenex.asklib.app.AppHelper;

import java.util.ArrayList;

/**
 * 提问请求
 * 
 */
public final class AskRequest extends UploadRequest {
	private Context context;

	public AskRequest(Context context) {
		super(context);
		this.context = context;
		setAction("Ask");
	}

	/**
	 * Returns upload()'s result. imgfiles is read as a list of path Strings and may be null, in
	 * which case no files are attached.
	 */
	public final boolean submitQuestion(String contents, long anonymous,
			String age, int sex, ArrayList imgfiles, String longitude,
			String latitude, String province, String city, String town) {
		addParam("anonymous", String.valueOf(anonymous));
		addParam("con", contents);

		// The subject ids are fixed at 510 and 345 and also feed the signature string below.
		final long SUB_ID = 510;
		addParam("subject", String.valueOf(SUB_ID));
		final long SUB_PID = 345;
		addParam("subject_pid", String.valueOf(SUB_PID));
		addParam("sex", String.valueOf(sex));
		addParam("age", age);
		addParam("longitude", longitude);
		addParam("latitude", latitude);
		addParam("province", province);
		addParam("city", city);
		addParam("town", town);
		System.out.println("test--------"+AppHelper.getMarket());
		addParam("fromurl", AppHelper.getMarket());

		if (imgfiles != null) {
			for (int i = 0; i < imgfiles.size(); i++) {
				// The first file is sent as imgfile and later ones as imgfile1, imgfile2 and so
				// on, so three paths give the keys imgfile, imgfile1 and imgfile2.
				String key = i == 0 ? "imgfile" : "imgfile" + i;
				addFile(key, (String) imgfiles.get(i));
			}
		}

		// A logged-out user is identified by the device id under deviceid and signs with it. A
		// logged-in user sends the device id as imei plus uid, and signs with the user id instead.
		if (UserSession.isLoggedOut()) {
			DeviceInfo device = new DeviceInfo(context);
			String deviceId = device.getDeviceId();
			addParam("deviceid", deviceId);
			// The signature input joins the values with no separators. For example, anonymous 0,
			// sex 1 and age 30 give the device id followed by "0510345130".
			StringBuilder sb = new StringBuilder();
			sb.append(deviceId);
			sb.append(String.valueOf(anonymous));
			sb.append(String.valueOf(SUB_ID));
			sb.append(String.valueOf(SUB_PID));
			sb.append(String.valueOf(sex));
			sb.append(age);
			addSignature(sb.toString());
		} else {
			String deviceId = new DeviceInfo(context).getDeviceId();
			addParam("imei", deviceId);
			addParam("uid", String.valueOf(UserSession.getUserId()));
			StringBuilder sb = new StringBuilder();
			sb.append(String.valueOf(UserSession.getUserId()));
			sb.append(String.valueOf(anonymous));
			sb.append(String.valueOf(SUB_ID));
			sb.append(String.valueOf(SUB_PID));
			sb.append(String.valueOf(sex));
			sb.append(age);
			addSignature(sb.toString());
		}
		return upload();
	}

	@Override
	public final String getBaseUrl() {
		// Unlike AppRequest, this request targets the apiUrl resource.
		return context.getString(AppResources.apiUrl);
	}

}
