/*
 * Request with action ques_rate, sent to the questionApiUrl resource; it adds no parameters or
 * signature of its own.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.asklib.AppResources;

public final class QuestionRateRequest extends ApiRequest {
	private Context context;

	public QuestionRateRequest(Context context) {
		super(context);
		this.context = context;
		setAction("ques_rate");
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(AppResources.questionApiUrl);
	}

}
