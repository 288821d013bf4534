/*
 * Request that builds its URL from getBaseUrl followed by its parameters, without an action part.
 */
package com.caldenex.ill.net;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;


public class ApiUrlRequest extends ApiRequest {

	private Context context;

	public ApiUrlRequest(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final String buildUrl() {
		String str = getBaseUrl();
		// Each parameter is appended as &name=value in list order, with values as given; for
		// example, a=1 and b=2 give base + "&a=1&b=2".
		for(int i=0; i<params.size(); i++) {
			str += "&" + params.get(i).getName() + "=";
			str += params.get(i).getValue();
		}
		return str;
	}
}
