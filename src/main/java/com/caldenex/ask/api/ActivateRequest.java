/*
 * Builds the ActivateUser call on the ApiRequest base and sends it to the base address held in the
 * url_address_user string resource.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.askforman.R;

public final class ActivateRequest extends ApiRequest {

	Context context;

	public ActivateRequest(Context context) {
		super(context);
		this.context = context;
		setAction("ActivateUser");
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_user);
	}
}
