/*
 * Parent of the article GET requests: it fixes the ApiRequest base URL, leaving subclasses to set
 * an action and parameters.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;

public class BaseArticleRequest extends ApiRequest {
	public BaseArticleRequest(Context context) {
		super(context);
	}

	@Override
	public final String getBaseUrl() {
		return "http://api.club.news.example/mobile_app_article.php?";
	}
}
