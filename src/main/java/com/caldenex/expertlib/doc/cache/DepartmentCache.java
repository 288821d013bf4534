/*
 * Keeps one cached department list per hospital, in a file named from the hospital id under a
 * fixed subdirectory, valid for 72 hours.
 */
package com.caldenex.expertlib.doc.cache;

import android.content.Context;

import com.caldenex.android.net.FileCache;

/**
 * 获取医院科室的缓存
 */
public final class DepartmentCache extends FileCache {

	String hospitalKey = null;
	
	public DepartmentCache(final Context context, long hospitalId) {
		super(context);
		// Hospital 15 gives the file name hospitalID15, so each hospital id maps to its own file.
		hospitalKey = "hospitalID" + String.valueOf(hospitalId);
	}
	
	/**
	 * 本地数据的有效时间
	 */
	@Override
	public final long getExpireHours() {
		// 科室列表缓存三天
		return 72;
	}
	
	/**
	 * 文件缓存的子目录结构
	 */
	@Override
	public final String getSubDirectory() {
		return "deparetment";
	}
	
	/**
	 * 文件缓存的唯一文件名
	 */
	@Override
	public final String getFileName() {
		return hospitalKey;
	}

}
