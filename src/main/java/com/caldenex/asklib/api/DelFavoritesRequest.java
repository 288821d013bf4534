/*
 * Request with action DelFavorites, sent to the apiUrl resource; it adds no parameters or
 * signature of its own.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.asklib.AppResources;

public final class DelFavoritesRequest extends ApiRequest {
	private Context context;

	public DelFavoritesRequest(Context context) {
		super(context);
		this.context = context;
		setAction("DelFavorites");
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(AppResources.apiUrl);
	}
}
