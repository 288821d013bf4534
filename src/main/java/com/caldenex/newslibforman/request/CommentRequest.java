/*
 * Configures a FileCache for comment pages: files go in the "Commet" subdirectory, carry an expiry
 * of 6 hours, and are named by the key given to the constructor, such as "42Comment__1" from
 * CommentList.
 */
package com.caldenex.newslibforman.request;

import android.content.Context;

import com.caldenex.android.net.FileCache;

/**
 * 评论数据的请求, 继承自{@link FileCache}, 可提供数据的本地化缓存能力.
 *
 *
 */
public final class CommentRequest extends FileCache {
	/** 缓存标识. */
	String content = null;

	/**
	 * 构造函数.
	 *
	 * @param context
	 *            上下文
	 * @param value
	 *            缓存标识
	 */
	public CommentRequest(Context context, String value) {
		super(context);
		content = value;
	}

	@Override
	public final String getSubDirectory() {
		return "Commet";
	}

	@Override
	public final long getExpireHours() {
		return 6L;
	}

	@Override
	public final String getFileName() {
		return content;
	}
}
