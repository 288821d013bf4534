/*
 * Request with action Favorites, sent to the apiUrl resource; the context is held only to resolve
 * that string in getBaseUrl.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.asklib.AppResources;

public final class FavoritesRequest extends ApiRequest {
	Context context;

	public FavoritesRequest(Context context) {
		super(context);
		setAction("Favorites");
		this.context = context;
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(AppResources.apiUrl);
	}
}
