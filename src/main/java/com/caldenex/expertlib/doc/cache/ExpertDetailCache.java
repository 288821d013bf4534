/*
 * Keeps one cached expert detail per id string, using that id as the file name in a fixed
 * subdirectory, valid for 24 hours.
 */
package com.caldenex.expertlib.doc.cache;

import android.content.Context;

import com.caldenex.android.net.FileCache;

/**
 * 获取专家详细信息的缓存
 */
public final class ExpertDetailCache extends FileCache {

	String expertId = null;
	
	public ExpertDetailCache(final Context context, String expertId) {
		super(context);
		this.expertId = expertId;
	}
	
	/**
	 * 本地数据的有效时间
	 */
	@Override
	public final long getExpireHours() {
		// 专家详情缓存一天
		return 24;
	}
	
	/**
	 * 文件缓存的子目录结构
	 */
	@Override
	public final String getSubDirectory() {
		return "expertdetail";
	}
	
	/**
	 * 文件缓存的唯一文件名
	 */
	@Override
	public final String getFileName() {
		// The id is passed through unchanged, so caches built with equal ids name the same file.
		return expertId;
	}

}
