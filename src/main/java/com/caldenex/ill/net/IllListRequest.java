package com.caldenex.ill.net;

import android.content.Context;

/**
 * Request for the illness list.
 */
public class IllListRequest extends BaseRequest {

	public IllListRequest(Context context) {
		super(context);
	}

	/**
	 * Returns the signed illness list url.
	 */
	@Override
	public final String buildUrl() {
		// Ignores the action and added parameters; this url is always the same fixed query.
		return getBaseUrl() + "act=ill_list&sign=YOUR_API_SIGN";
	}

}
