/*
 * Keeps one cached file per topic string, using the topic itself as the file name under a fixed
 * subdirectory, and treats each entry as stale after one hour.
 */
package com.caldenex.expertlib.doc.cache;

import android.content.Context;

import com.caldenex.android.net.FileCache;

/**
 * 获取离线资源的缓存
 */
public final class CurrentTopicCache extends FileCache {

	private  String topic;
	
	public CurrentTopicCache(Context context, String topic) {
		super(context);
		this.topic = topic;
	}
	
	/**
	 * 本地数据的有效时间
	 */
	@Override
	public final long getExpireHours() {
		return 1;
	}
	
	/**
	 * 文件缓存的子目录结构
	 */
	@Override
	public final String getSubDirectory() {
		return "yizhenCurrentTopic";
	}
	
	/**
	 * 文件缓存的唯一文件名
	 */
	@Override
	public final String getFileName() {
		return topic;
	}

}
