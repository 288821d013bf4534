/*
 * Saves one string to a single named file in the FileCache cache directory and reads it back
 * whole. The subdirectory hook returns the session user id followed by "consult". Read and write
 * errors are printed and not rethrown. A failed read yields null, the same result as a missing
 * file.
 */
package com.caldenex.expertlib.cache;

import android.content.Context;

import com.caldenex.android.net.FileCache;
import com.caldenex.android.net.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * a FileCache stores a cache file named ${fileName} in the cache directory.
 * ${fileName} is specified when constructing this object.
 */

public final class ConsultFileCache extends FileCache {
	/**
	 *构造函数
	 *
	 * @param ctx Context对象
	 * @param name 缓存文件名
	 * */
	public ConsultFileCache(Context ctx, String name) {
		super(ctx);
		fileName = name;
	}

	/**
	 *返回该缓存文件的路径，文件不存在时返回null
	 * */
	@Override
	public final String getCachedPath() {
		File cache = new File(getCacheDirectory(), fileName);
		cache.getAbsolutePath();
		// null means nothing is cached yet; callers get a path only for a file that exists.
		if (!cache.exists()) {
			return null;
		}

		return cache.getAbsolutePath();
	}

	/**
	 *获取缓存文件名
	 * */
	@Override
	public final String getFileName() {
		return fileName;
	}

	/**
	 *缓存子目录：用户ID加"consult"
	 * */
	@Override
	public final String getSubDirectory() {
		// For example, user id 42 gives "42consult".
		return ( UserSession.getUserId() + "consult");
	}

	/**
	 *把字符串写入缓存文件
	 * */
	@Override
	public final void saveString(String content) {
		File cache = new File(getCacheDirectory(), fileName);
		cache.getAbsolutePath();
		try {
			// Opening the stream truncates the file, so each save replaces the previous content.
			// getBytes here and new String below both use the default charset.
			OutputStream out = new FileOutputStream(cache);
			out.write(content.getBytes());
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 *读取缓存文件内容，文件不存在或读取失败时返回null
	 * */
	@Override
	public final String readCachedString() {
		String data = null;
		File cache = new File(getCacheDirectory(), fileName);
		if (cache.exists()) {
			try {
				FileInputStream in = new FileInputStream(cache);
				// For a file stream, available() is the remaining length, which sizes the buffer
				// for the whole file.
				int size = in.available();
				byte[] buffer = new byte[size];
				in.read(buffer);
				String text = new String(buffer);
				in.close();
				data = text;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	/**
	 *文件名
	 * */
	String fileName = null;
}
