/*
 * Keeps one cached detail record per id string, using the id as the file name in a fixed
 * subdirectory, and treats entries as stale after 24 hours.
 */
package com.caldenex.expertlib.doc.cache;

import android.content.Context;

import com.caldenex.android.net.FileCache;

/**
 * 详情的缓存
 */
public final class YizhenDetailCache extends FileCache {

	private String yizhenId = null;
	
	public YizhenDetailCache(Context context, String yizhenId) {
		super(context);
		this.yizhenId = yizhenId;
	}
	
	/**
	 * 本地数据的有效时间
	 */
	@Override
	public final long getExpireHours() {
		// 详情缓存一天
		return 24;
	}
	
	/**
	 * 文件缓存的子目录结构
	 */
	@Override
	public final String getSubDirectory() {
		return "yizhendetail";
	}
	
	/**
	 * 文件缓存的唯一文件名
	 */
	@Override
	public final String getFileName() {
		return yizhenId;
	}

}
