/*
 * Sets up the AgainregCode call on AppRequest and overrides only the base address, so it goes to
 * the url_address_user string resource.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.askforman.R;
import com.caldenex.asklib.api.AppRequest;

public final class AgainRegCodeRequest extends AppRequest {

	Context context;

	public AgainRegCodeRequest(Context context) {
		super(context);
		this.context = context;
		setAction("AgainregCode");
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_user);
	}

}
