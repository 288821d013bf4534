/*
 * Configures a FileCache for news data: files go in the "news" subdirectory, carry an expiry of 6
 * hours, and take their file name from the key given to the constructor.
 */
package com.caldenex.newslibforman.request;

import android.content.Context;

import com.caldenex.android.net.FileCache;

/**
 * 资讯数据的请求, 继承自{@link FileCache}, 可提供数据的本地化缓存能力.
 *
 * 
 */
public final class NewsRequest extends FileCache {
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
	public NewsRequest(Context context, String value) {
		super(context);
		content = value;
	}

	@Override
	public final String getSubDirectory() {
		return "news";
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
