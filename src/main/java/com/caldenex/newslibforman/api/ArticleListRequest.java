/*
 * Builds a paged article_list GET query; the id "first" sends a first flag instead of a category
 * id, so categoryId must not be null.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

public class ArticleListRequest extends BaseArticleRequest {
	static String pageSize = "20";
	
	public ArticleListRequest(Context context) {
		super(context);
		setAction("article_list");
	}
	
	public final boolean fetchPage(String categoryId, String page) {
		if (categoryId.equals("first")) {
			addParam("first", "1");
		} else {
			addParam("categoryid", categoryId);			
		}
		addParam("page", page);
		addParam("pagesize", pageSize);
		// The signed string joins id, page and size with no separators, e.g. "5", "2" and "20"
		// give "5220".
		addSignature(categoryId + page + pageSize);
		return executeGet();
	}
}
