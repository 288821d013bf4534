package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.askforman.R;

public final class ResetCodeRequest extends ApiRequest {

	Context context;

	public ResetCodeRequest(Context context) {
		super(context);
		this.context = context;
		setAction("ResetCode");
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_user);
	}

}
