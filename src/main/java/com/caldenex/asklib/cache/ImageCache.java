/*
 * Caches a downloaded image as a file named by the MD5 hex of its URL in the "images"
 * subdirectory. getCachedPath returns the file path when the copy exists and the network is down
 * or the copy is still fresh; otherwise it starts a download and returns null, leaving delivery to
 * the DataListener. A failed download deletes the file at that path.
 */
package com.caldenex.asklib.cache;

import android.content.Context;

import com.caldenex.android.net.NetworkChecker;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageCache extends BaseCache {

	String url = null;
	Object placeholder = null;
	
	private Context context;

	public ImageCache(Context context, String strUrl) {
		super(context);
		this.context = context;
		this.url = strUrl;
	}

	@Override
	public String getUrl() {
		return url;
	}
	
	@Override
	public String getFileName() {
		String strFileName = null;
		try {
			// 生成一个MD5加密计算摘要
			MessageDigest md = MessageDigest.getInstance("MD5");
			// 使用指定的字节数组更新摘要
			md.update(url.getBytes(), 0, url.getBytes().length);
			// 通过执行诸如填充之类的最终操作完成哈希计算。调用此方法后摘要被重置
			byte[] result = md.digest();

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < result.length; i++) {
				// Each byte is appended without zero padding, so 0x0a becomes "a" and names can be
				// shorter than 32 characters.
				sb.append(Integer.toHexString(0xFF & result[i]));
			}

			strFileName = sb.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return strFileName;
	}
	
	@Override
	public final void onError() {
		File cacheFile = new File(getCacheDirPath(), getFileName());
		if(cacheFile.exists()){
			cacheFile.delete();
		}
	}

	@Override
	public void onResult(Object obj) {
		if (listener != null) {
			listener.onResult(obj);
		}
	}

	@Override
	public String getSubDir() {
		return "images";
	}

	@Override
	public long getMaxAgeHours(){
		return 30 * 24;
	}
	
	/**
	 * キャッシュを取得する
	 * 
	 */
	public String getCachedPath() {
		File cacheFile = new File(getCacheDirPath(), getFileName());
		if (!cacheFile.exists()) {
			fetchWithParams(cacheFile.getAbsolutePath());
			return null;
		}

		// 如果当前网络不可用，则直接返回缓存数据
		if (!new NetworkChecker(context).isNetworkAvailable()) {
			return cacheFile.getAbsolutePath();
		}

		// ----------------以下为网络可用以及有缓存文件时---------------------

		long lastModified = cacheFile.lastModified();
		// Age in whole hours, truncated: a file 719.9 hours old counts as 719, below the 720-hour
		// limit, so it is still fresh.
		long timeInterval = (System.currentTimeMillis() - lastModified) / 1000
				/ 60 / 60;

		long maxAgeHours = getMaxAgeHours();
		// A non-positive maximum age means the file never expires.
		if (maxAgeHours <= 0 || maxAgeHours > timeInterval) {// 缓存期限内，直接返回缓存数据
			return cacheFile.getAbsolutePath();
		}

		// 缓存已过期，重新获取
		fetchWithParams(cacheFile.getAbsolutePath());

		// 实际数据由异步回调通知
		return null;
	}

}
