/*
 * Posts a comment or a reply through the upload path, filling user id and nickname from
 * UserSession.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

import com.caldenex.android.net.UserSession;

public final class CommentAddRequest extends ArticleUrlRequest {
	public CommentAddRequest(Context context) {
		super(context);
		setAction("comment_add");
	}
	
	public final boolean postComment(String articleId, String content, 
        String replyId) {
		addParam("healthid", articleId);
		addParam("userid", String.valueOf(UserSession.getUserId()));
		addParam("username", UserSession.getNickName());
		addParam("content", content);
		// A null or empty replyId omits commentid, giving a top-level comment.
		if (replyId != null && !replyId.equals("")) {
			addParam("commentid", replyId);
		}
		// Only user id then article id are signed, e.g. 42 and "9" give "429".
		addSignature(UserSession.getUserId() + articleId);
		return upload();
	}
}
