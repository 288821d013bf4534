/*
 * Points UploadRequest at the same fixed base URL as BaseArticleRequest; CommentAddRequest builds
 * on it for uploads.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

import com.caldenex.android.net.UploadRequest;

public class ArticleUrlRequest extends UploadRequest {
	public ArticleUrlRequest(Context context) {
		super(context);
	}

	@Override
	public final String getBaseUrl() {
		return "http://api.club.news.example/mobile_app_article.php?";
	}
}
