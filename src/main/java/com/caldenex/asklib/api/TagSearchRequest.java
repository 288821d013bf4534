/*
 * Searches by tag keyword. search adds the encoded keyword, the page number and the page size,
 * signs them, and sends a GET to the questionApiUrl resource.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.asklib.AppResources;

import java.net.URLEncoder;

public class TagSearchRequest extends ApiRequest {
	public String pageSize = "20";
	String keyword;

	private Context context;

	public TagSearchRequest(Context context) {
		super(context);
		this.context = context;
		setAction("tagSearch");
	}

	public final boolean search(String keyword, long pagenum) {
		this.keyword = keyword;
		// Only the parameter is encoded; the signature uses the raw keyword. For example, "a b" on
		// page 2 signs "a b220" but sends "a+b".
		addParam("keyword", URLEncoder.encode(keyword));
		addParam("pagenum", String.valueOf(pagenum));
		addParam("pagesize", pageSize);
		addSignature(keyword + pagenum + pageSize);
		return executeGet();
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(AppResources.questionApiUrl);
	}
}
