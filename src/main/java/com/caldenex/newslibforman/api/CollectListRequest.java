/*
 * Fetches the current user's collect_list as one page, using a large static page size so the whole
 * list fits.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

import com.caldenex.android.net.UserSession;

public class CollectListRequest extends BaseArticleRequest {
	static String pageSize = "10000";
	static String page = "1";
	
	public CollectListRequest(Context context) {
		super(context);
		setAction("collect_list");
	}
	
	public final boolean fetch() {
		addParam("userid", String.valueOf(UserSession.getUserId()));
		addParam("page", page);
		addParam("pagesize", pageSize);
		// The numeric id plus the String page concatenates as text, e.g. 42, "1" and "10000" give
		// "42110000".
		addSignature(UserSession.getUserId() + page + pageSize);
		return executeGet();
	}
}
