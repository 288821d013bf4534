/*
 * Builds the ResetCode call against the url_address_user address.
 */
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

	// The phone is the request's signature, as in AgainRegCodeRequest.
	public final void setPhone(String phone) {
		// Only the signature is set here. No phone parameter is added, so callers add it
		// separately.
		addSignature(phone);
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_user);
	}

}
