/*
 * Keeps the single plus list under a fixed file name and subdirectory, valid for six hours; unlike
 * the other caches here, no key comes from the constructor.
 */
package com.caldenex.expertlib.doc.cache;

import android.content.Context;

import com.caldenex.android.net.FileCache;

/**
 * 获取加号列表的缓存
 */
public final class PlusListCache extends FileCache {

	String plusListKey = "mypluslist";
	
	public PlusListCache(final Context context) {
		super(context);
	}
	
	/**
	 * 本地数据的有效时间
	 */
	@Override
	public final long getExpireHours() {
		// 列表缓存六小时
		return 6;
	}
	
	/**
	 * 文件缓存的子目录结构
	 */
	@Override
	public final String getSubDirectory() {
		return "mypluslist";
	}
	
	/**
	 * 文件缓存的唯一文件名
	 */
	@Override
	public final String getFileName() {
		return plusListKey;
	}

}
