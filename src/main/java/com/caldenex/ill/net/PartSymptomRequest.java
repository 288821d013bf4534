/*
 * Sends parameters to a fixed endpoint, so ApiUrlRequest.buildUrl appends them to that base.
 */
package com.caldenex.ill.net;

import android.content.Context;

public class PartSymptomRequest extends ApiUrlRequest {

	public PartSymptomRequest(Context context) {
		super(context);
	}

	@Override
	public final String getBaseUrl() {
		return "http://api.health.example/askdoctorclient/partsymptom?";
	}

}
