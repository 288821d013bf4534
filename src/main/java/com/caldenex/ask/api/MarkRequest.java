/*
 * Builds the Mark call, which rates the app, against the url_address_user base address.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.askforman.R;

/*
应用使用评分*/
public final class MarkRequest extends ApiRequest {

	Context context;

	public MarkRequest(Context context) {
		super(context);
		this.context = context;
		setAction("Mark");
	}

	 
	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_user);
	}
}
