/*
 * Stores one string per cache key as a file under getCacheDirectory() and hands it back while it
 * is fresh. saveString writes the file, and getCachedPath decides from the file's age,
 * getExpireHours() and a NetworkChecker whether the path may be used. readCachedString then reads
 * the whole file through that path.
 */
package com.caldenex.ask.cache;

import android.content.Context;

import com.caldenex.android.net.FileCache;
import com.caldenex.android.net.NetworkChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BeautyCache extends FileCache {
	String cacheKey = null;
	private Context context;

	public BeautyCache(Context context, String cacheKey) {
		super(context);
		this.context = context;

		this.cacheKey = cacheKey;
	}

	@Override
	public final String getSubDirectory() {
		return "beauty";
	}

	@Override
	public final String getFileName() {
		return cacheKey;
	}

	@Override
	public final long getExpireHours() {
		return 3L;
	}

	@Override
	public final void saveString(String str) {

		File f = new File(getCacheDirectory(), cacheKey);
		try {

			if (f.exists() == false) {
				f.createNewFile();
			}
			// FileOutputStream overwrites any earlier content; write errors are only printed, so
			// the caller is not told.
			OutputStream out = new FileOutputStream(f);
			out.write(str.getBytes());
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public final String getCachedPath() {
		File f = new File(getCacheDirectory(), cacheKey);
		String stringPath = f.getAbsolutePath();

		if (f.exists()) {

			long lastModified = f.lastModified();
			long time = System.currentTimeMillis();
			// Age is cut to whole hours: a file written 3 h 59 min ago gives 239 minutes and 3
			// hours, still within 3; at 4 h it is stale unless the device is offline.
			long minutes = (time - lastModified) / 1000 / 60;
			long hours = minutes / 60;
			long day = hours / 24;
			final String lastModDate = cacheKey + "write in : " + day + "天 "
					+ hours + "小时 " + minutes + "分";

			// The file stays usable while it is fresh or while the network is unavailable
			if ((getExpireHours() <= 0)
					|| (hours <= getExpireHours())
					|| (new NetworkChecker(context).isNetworkAvailable() == false)) {
				stringPath = f.getAbsolutePath();
			} else {
				stringPath = null;
			}

		} else {
			stringPath = null;
		}

		return stringPath;
	}

	@Override
	public final String readCachedString() {

		String mCachePicPath = getCachedPath();
		if (mCachePicPath != null) {

			File cache = new File(mCachePicPath);
			if (cache.exists()) {
				try (FileInputStream fr = new FileInputStream(cache)) {
					// The buffer is sized by available(), and the bytes are decoded with the same
					// default charset that saveString used to encode them.
					byte[] buf = new byte[fr.available()];

					fr.read(buf);

					String str = new String(buf);
					return str;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

}
