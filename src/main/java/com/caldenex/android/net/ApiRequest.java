/*
 * Sends actions as GETs that carry their parameters in the query string after the action, and
 * clears the parameters after each call.
 */
package com.caldenex.android.net;

import android.content.Context;

import org.apache.http.NameValuePair;

/** A GET of base + "act=" + action + "&name=value..." (values as given). */
public class ApiRequest extends HttpRequest {

	public ApiRequest(Context context) {
		super(context);
	}

	@Override
	public String buildUrl() {
		String url = super.buildUrl();
		// Values are appended exactly as given, with no encoding. A value containing a space makes
		// the URL unparsable, so perform reports URL_ERROR.
		for (NameValuePair p : params)
			url += "&" + p.getName() + "=" + p.getValue();
		return url;
	}

	public boolean executeGet() {
		boolean result = doGet();
		// The parameters are cleared whether the call succeeded or failed. The same object can
		// then be sent again with fresh parameters, and the action stays set.
		params.clear();
		return result;
	}

	public boolean send() {
		return executeGet();
	}

	public void setSignData(String s) {
		addSignature(s);
	}
}
