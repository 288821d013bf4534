/*
 * Request with action Delques, sent to the apiUrl resource; the package-private context is used
 * only to resolve that URL.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.asklib.AppResources;

/**
 * 删除提问请求
 * 
 */
public final class DelQuestionRequest extends ApiRequest {
Context context;
	public DelQuestionRequest(Context context) {
		super(context);
		setAction("Delques");
		this.context=context;
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(AppResources.apiUrl);
	}
}
