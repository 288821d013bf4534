/*
 * Caches text as a file in the cache directory. saveString writes it, readCachedString returns it
 * through getCachedPath, and onResult writes downloaded data under cacheKey. Files expire after
 * getExpireHours, 720 hours, but an expired file is still returned while no network is available.
 */
package com.caldenex.asklib.storage.cache;

import android.content.Context;

import com.caldenex.android.net.DownloadManager;
import com.caldenex.android.net.FileCache;
import com.caldenex.android.net.NetworkChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TextFileCache extends FileCache {
	String cacheKey = null;

	private Context appContext;

	public TextFileCache(Context context, String key) {
		super(context);
		this.appContext = context;
		this.cacheKey = key;
	}

	@Override
	public final String getCacheKey() {
		return null;
	}

	@Override
	public long getExpireHours() {
		// 30 days in hours. Subclasses may override it, and a value of zero or less disables
		// expiry in getCachedPath.
		return 30 * 24;
	}

	@Override
	public final String getCachedPath() {
		File imagePath = new File(getCacheDirectory(), getFileName());
		String str = imagePath.getAbsolutePath();
		if (imagePath.exists()) {
			long lm = imagePath.lastModified();
			long diff = System.currentTimeMillis() - lm;
			// Age is truncated to whole hours. A file 721.9 hours old counts as 721 and is expired
			// under the 720-hour limit, while one 720.9 hours old is not.
			long mh = diff / 1000 / 60;
			long hh = mh / 60;
			long dh = hh / 24;
			String msg =cacheKey + "write in : " + dh + "天 " + hh + "小时 "
					+ mh + "分";

			long expireHours = this.getExpireHours();
			// an expired file is still used while there is no network
			if (expireHours > 0 && hh > expireHours) {
				NetworkChecker nc = new NetworkChecker(appContext);
				if (!nc.isNetworkAvailable()) {
					return str;
				}
			} else {
				return imagePath.getAbsolutePath();
			}
		}
		// Reached when the file is missing, or expired while a network is available, so the caller
		// gets no cached text.
		return null;
	}

	@Override
	public final void onResult(Object data) {
		String str = (String) data;
		File imagePath = new File(getCacheDirectory(), cacheKey);
		String iPath = imagePath.getAbsolutePath();
		try {
			FileOutputStream stream = new FileOutputStream(imagePath);
			byte[] buffer = str.getBytes();
			stream.write(buffer);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void saveString(String data) {
		File f = new File(getCacheDirectory(), getFileName());
		try {
			if (!f.exists())
				f.createNewFile();

			// Overwrites any earlier content; write failures are printed and ignored.
			FileOutputStream stream = new FileOutputStream(f);
			stream.write(data.getBytes());
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final String readCachedString() {
		String ret = null;
		String cachePath = getCachedPath();

		if (cachePath != null) {
			File f = new File(cachePath);
			if (f.exists()) {
				try (FileInputStream inStream = new FileInputStream(f)) {
					// The buffer is sized by available() and filled with a single read; the bytes
					// decode with the platform default charset.
					byte[] buffer = new byte[inStream.available()];
					inStream.read(buffer);
					ret = new String(buffer);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	@Override
	public final String fetch() {
		DownloadManager m = new DownloadManager(appContext);
		// This cache receives both the result and error callbacks. fetch itself returns null, so
		// the text can only arrive through onResult.
		m.setResultListener(this);
		m.setErrorListener(this);
		m.downloadText((String) null);
		return null;
	}
}
