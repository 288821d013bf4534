/*
 * Fetches the current user's favorites in a single page. fetchFavorites sends uid, page 1 and a
 * page size of 10000 by GET to the apiUrl resource.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.AppResources;

public class MyFavoritesRequest extends ApiRequest {
	/**
	 * Static, so a change to either value affects every instance; both also go into the signature.
	 */
	static String pageSize = "10000";

	static String pageNum = "1";
	private Context context;

	public MyFavoritesRequest(Context context) {
		super(context);
		this.context = context;
		setAction("MyFavorites");
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(AppResources.apiUrl);
	}

	public final boolean fetchFavorites() {
		addParam("uid", String.valueOf(UserSession.getUserId()));
		addParam("pagenum", pageNum);
		addParam("pagesize", pageSize);
		
		// Signed as uid+pagenum+pagesize, so user 42 gives "42110000".
		addSignature(String.valueOf(UserSession.getUserId()) + pageNum
				+ pageSize);
		return executeGet();
	}
}
