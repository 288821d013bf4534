/*
 * Extends HttpRequest with a lazily read base URL, an act-prefixed query string and a send step
 * that resets parameters.
 */
package com.caldenex.ill.net;

import android.content.Context;

import com.caldenex.android.net.HttpRequest;


public class BaseRequest extends HttpRequest {

	private Context context;
	private String cachedUrl = null;

	public BaseRequest(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public String getBaseUrl() {
		// The string resource is read once, and later calls reuse cachedUrl.
		if (cachedUrl == null)
			cachedUrl = context.getString(2131296261);
		return cachedUrl;
	}
	
	@Override
	public String buildUrl() {
		String str = getBaseUrl();
		// act= follows the base directly, then each parameter as &name=value; for example, action
		// X with p=1 yields base + "act=X&p=1".
		str = str + "act=" + getAction();
		for(int i=0; i<params.size(); i++) {
			str += "&" + params.get(i).getName() + "=";
			str += params.get(i).getValue();
		}
		return str;
	}

	/** Sends the request, then clears the parameters. */
	public final boolean submit() {
		boolean b = doGet();
		// Clearing after the send means the next request, such as another requestPage call, starts
		// with no leftover parameters.
		params.clear();
		return b;
	}
}
