/*
 * Builds the beautyDetail call. The base address comes from the url_address_joke string resource,
 * and callers add any parameters before sending.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.askforman.R;

/**
 * 获得一个美丽健康文章详情
 * 
 */
public class BeautyDetailRequest extends ApiRequest {
	Context context;

	public BeautyDetailRequest(Context context) {
		super(context);
		setAction("beautyDetail");
		this.context = context;
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_joke);
	}
}
