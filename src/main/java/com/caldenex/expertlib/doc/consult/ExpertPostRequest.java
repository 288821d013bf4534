/*
 * Base for the doctor-list queries: the base URL comes from the doctor URL resource and is cached,
 * parameters follow the action in the URL, and queryAndClear sends by GET and empties them.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import com.caldenex.android.net.HttpRequest;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.StringRes;


/**
 * 医生列表类接口的请求基础类，参数拼接在请求地址中
 * 
 */
public class ExpertPostRequest extends HttpRequest {

	private String cachedBaseUrl = null;

	public ExpertPostRequest(Context context) {
		super(context);
	}

	@Override
	public final String getBaseUrl() {
		if (cachedBaseUrl == null) {
			cachedBaseUrl = ActivityHelper.getContext().getString(
					StringRes.DOCTOR_BASE_URL);
		}
		return cachedBaseUrl;
	}

	@Override
	public final String buildUrl() {
		// Uses the same format as the GET base, e.g. base + "act=Get_hosdoctor&hosid=7&page=1".
		String url = getBaseUrl() + "act=" + getAction();
		for (int i = 0; i < params.size(); i++) {
			url += "&" + params.get(i).getName() + "=";
			url += params.get(i).getValue();
		}
		return url;
	}

	public final boolean queryAndClear() {
		boolean state = doGet();
		params.clear();
		return state;
	}
}
