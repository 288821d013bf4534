/*
 * Base for download-backed caches: subclasses supply the URL, file name and subdirectory, and
 * fetch or fetchWithParams start a DownloadManager transfer with this object registered as result,
 * error and progress listener. Both calls return null at once; the downloaded data later reaches
 * the DataListener set through setListener via onResult. The constructor makes sure the
 * subdirectory exists and reads the cache folder name from resources.
 */
package com.caldenex.asklib.cache;

import android.content.Context;

import com.caldenex.android.net.DownloadManager;
import com.caldenex.android.net.ErrorListener;
import com.caldenex.android.net.ProgressListener;
import com.caldenex.android.net.ResultListener;
import com.caldenex.asklib.AppResources;

import java.io.File;

public class BaseCache implements ResultListener, ErrorListener, ProgressListener{

	private Context context;

	/** キャッシュ取得結果コールバック */
	protected ResultCallback callback;

	/** データ取得結果リスナー（非同期でデータ取得する用） */
	protected DataListener listener;

	/**
	 * Static, so the cache root is taken from the first context used and shared by every instance.
	 */
	protected static String cachePath = null;

	protected static String cacheFolder = null;

	public BaseCache(Context context) {
		this.context = context;
		
		// getSubDir is called here while the subclass is still being constructed, so an override
		// must not depend on subclass fields.
		File cacheFile = new File(getCacheDirPath());
		if(!cacheFile.exists()){
			cacheFile.mkdir();
		}
		
		if (cacheFolder == null) {
			cacheFolder = this.context.getString(AppResources.cacheFolder);
		}
	}
	
	public String getFileName(){
		return null;
	}
	
	public String getSubDir(){
		return null;
	}
	
	public String getUrl(){
		return null;
	}
	
	@Override
	public void onError() {
		if (callback != null) {
			ResultCallback current = callback;
		}
	}

	@Override
	public void onResult(Object obj) {
		if (listener != null) {
			listener.onResult(obj);
		}
	}

	public final void setListener(DataListener listener) {
		this.listener = listener;
	}
	
	/**
	 * URLのテキストをダウンロードする（常に null を返す）
	 */
	public final String fetch() {

		String url = getUrl();

		DownloadManager download = new DownloadManager(context);
		download.setResultListener(this);
		download.setErrorListener(this);
		download.downloadText(url);

		return null;
	}
	
	/**
	 * URLの内容を指定パスのファイルにダウンロードする（常に null を返す）
	 */
	public final String fetchWithParams(String filePath) {

		String url = getUrl();

		DownloadManager download = new DownloadManager(context);
		download.setResultListener(this);
		download.setErrorListener(this);
		download.downloadFile(url, filePath);

		return null;
	}
	
	/**
	 * キャッシュの有効期限（時間）
	 */
	public long getMaxAgeHours(){
		// 720 hours, that is 30 days.
		return 30 * 24;
	}
	
	/**
	 * キャッシュのディレクトリ
	 */
	public final String getCacheDirPath() {
		if (cachePath == null) {
			cachePath = context.getCacheDir().getPath() + "/";
		}

		return cachePath + "/" + getSubDir();
	}

}
