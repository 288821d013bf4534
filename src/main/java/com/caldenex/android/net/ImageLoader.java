/*
 * Looks up a bitmap by URL first in a map the caller supplies, then in a file under the cache
 * directory. download fetches a bitmap and, when asked, stores it in both places. Each file is
 * named after the URL's hash code.
 */
package com.caldenex.android.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caldenex.ask.wxapi.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;

/** Bitmaps by URL, kept in memory and as files in the cache directory. */
final class ImageLoader {
	/**
	 * Used as given, so entries the caller adds or removes are also seen here.
	 */
	private final Map map;
	private String cacheDir;

	ImageLoader(Map map) {
		this.map = map;
	}

	/**
	 * Must be set before get or download. With no directory set, the file name resolves against
	 * the process's working directory.
	 */
	void setCacheDir(String dir) {
		cacheDir = dir;
	}

	/** Drops the bitmaps held in memory, so that images come from the disk cache again. */
	void enableDiskCache() {
		map.clear();
	}

	Bitmap get(String url) {
		Bitmap bitmap = (Bitmap) map.get(url);
		// If the file does not decode, get returns null and puts nothing in the map.
		if (bitmap == null && file(url).exists()) {
			try (FileInputStream in = new FileInputStream(file(url))) {
				if ((bitmap = BitmapFactory.decodeStream(in)) != null)
					map.put(url, bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	Bitmap download(String url, boolean useCache) {
		// Always fetches from the network, even when the URL is already cached.
		byte[] data = ImageUtils.downloadBytes(url);
		Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
		// Nothing is stored when useCache is false or the bytes do not decode. The file holds the
		// raw downloaded bytes.
		if (bitmap != null && useCache) {
			map.put(url, bitmap);
			try {
				FileOutputStream out = new FileOutputStream(file(url));
				out.write(data);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	private File file(String url) {
		// Two URLs with the same hash code share one file and overwrite each other's image.
		return new File(cacheDir, Integer.toHexString(url.hashCode()));
	}
}
