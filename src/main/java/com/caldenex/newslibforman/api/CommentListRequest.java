/*
 * Fetches one page of comment_list entries for the current user, twenty per page.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

import com.caldenex.android.net.UserSession;

public class CommentListRequest extends BaseArticleRequest {
	private String pageSize = "20";
	
	public CommentListRequest(Context context) {
		super(context);
		setAction("comment_list");
	}
	
	public final boolean fetch(String page) {
		addParam("userid", String.valueOf(UserSession.getUserId()));
		addParam("pagesize", pageSize);
		addParam("page", page);
		// Params go in as size then page, but the signature is id, page, size, e.g. 42, "3" and
		// "20" give "42320".
		addSignature(UserSession.getUserId() + page + pageSize);
		return executeGet();
	}
}
