/*
 * Base for requests sent by POST: submitAndClear posts the collected parameters, and the base URL
 * is read once from the app-wide context.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import com.caldenex.android.net.HttpRequest;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.StringRes;

/**
 * 自定义发送格式的基础类
 * 
 */
public class ExpertFormRequest extends HttpRequest {

	public ExpertFormRequest(Context context) {
		super(context);
	}

	/**
	 * Parameters are cleared whatever the result, so the next call starts empty.
	 */
	public final boolean submitAndClear() {
		boolean state = doPost();
		params.clear();
		return state;
	}

	@Override
	public String getBaseUrl() {
		if (baseUrl == null) {
			baseUrl = ActivityHelper.getContext().getString(
					StringRes.BASE_URL);
		}
		return baseUrl;
	}
}
