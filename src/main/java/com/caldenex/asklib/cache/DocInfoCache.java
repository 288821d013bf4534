/*
 * Text file cache for a doctor's detail reply: the file is named by the key passed to the
 * constructor, stored under "docinfo" and treated as expired after 48 hours.
 */
package com.caldenex.asklib.cache;

import android.content.Context;

import com.caldenex.asklib.storage.cache.TextFileCache;

/**
 * サーバから取得したテキストをファイルとしてローカルに保存する
 */
public final class DocInfoCache extends TextFileCache {

	String docId = null;
	/**
	 * Constructor
	 * 
	 * @param context
	 *            コンテキスト
	 * @param fileName
	 *            ファイル名
	 */
	public DocInfoCache(Context context, String fileName) {
		super(context, fileName);
		docId = fileName;
	}

	@Override
	public final long getExpireHours() {
		return 48L;
	}

	@Override
	public final String getSubDirectory() {
		return "docinfo";
	}

	@Override
	public final String getFileName() {
		return docId;
	}

}
