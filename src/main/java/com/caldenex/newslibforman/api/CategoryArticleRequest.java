/*
 * Sends a paged article_list query for one category, ten items per page, with a signed parameter
 * set.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

public class CategoryArticleRequest extends BaseArticleRequest {
	String pageSize = "10";
	
	public CategoryArticleRequest(Context context) {
		super(context);
		setAction("article_list");
	}
	
	public final boolean fetchPage(String categoryId, String page) {
		addParam("categoryid", categoryId);
		addParam("page", page);
		addParam("pagesize", pageSize);
		// Signing order is id, page, then size, e.g. "7", "1" and "10" give "7110".
		addSignature(categoryId + page + pageSize);
		return executeGet();
	}
}
