/*
 * Keeps one cached expert-list reply per query string, which becomes the file name in a fixed
 * subdirectory; each entry is valid for 24 hours.
 */
package com.caldenex.expertlib.doc.cache;

import android.content.Context;

import com.caldenex.android.net.FileCache;

/**
 * 获取专家列表的缓存
 */
public final class ExpertsCache extends FileCache {

	String expertQuery = null;
	
	/**
	 * ExpertListLoader passes keys of the form consult_ill_ plus disease key, underscore and page
	 * number, giving one file per disease and page.
	 */
	public ExpertsCache(final Context context, String query) {
		super(context);
		expertQuery = query;
	}
	
	/**
	 * 本地数据的有效时间
	 */
	@Override
	public final long getExpireHours() {
		// 专家列表缓存一天
		return 24;
	}
	
	/**
	 * 文件缓存的子目录结构
	 */
	@Override
	public final String getSubDirectory() {
		return "experts";
	}
	
	/**
	 * 文件缓存的唯一文件名
	 */
	@Override
	public final String getFileName() {
		return expertQuery;
	}

}
