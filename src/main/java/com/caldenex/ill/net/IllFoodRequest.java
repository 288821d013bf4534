/*
 * Sends parameters to a fixed endpoint, using ApiUrlRequest's buildUrl on that base.
 */
package com.caldenex.ill.net;

import android.content.Context;

public class IllFoodRequest extends ApiUrlRequest {

	public IllFoodRequest(Context context) {
		super(context);
	}

	@Override
	public final String getBaseUrl() {
		return "http://api.health.example/askdoctorclient/illfood?";
	}
}
