/*
 * Downloads a URL's body as text on the thread that runs it and reports to the loader's
 * LoaderHandler. It posts ready before connecting. Then it posts success with the whole text, or
 * error with the exception. Each request sends a Referer header built from a prefix and the device
 * id.
 */
package com.caldenex.ask.api;

import android.os.Message;
import android.util.Log;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.expertlib.app.ActivityHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步下载线程.
 * 
 * 
 */
final class TextDownloadTask implements Runnable {

	/**
	 * 文件下载器
	 */
	TextLoader loader;

	/**
	 * 文件下载地址
	 */
	String url;

	/**
	 * 构造方法
	 * 
	 * @param loader
	 *            文件下载器
	 * @param url
	 *            文件下载地址
	 */
	TextDownloadTask(TextLoader loader, String url) {
		this.loader = loader;
		this.url = url;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		try {// 文件下载的定义
			// Ready is posted before the URL is parsed, so an error message can follow a ready
			// message without any success message.
			Message readyMsg = loader.handler.obtainMessage(LoaderHandler.STATE_READY);
			loader.handler.sendMessage(readyMsg);
			String downLoadinfo = "download text  " + url;
			URL url_download = new URL(url);
			HttpURLConnection hc = (HttpURLConnection) (url_download.openConnection());
			// Both the connect and read timeouts are 60 * 1000 = 60000 milliseconds.
			hc.setConnectTimeout(60 * 1000);
			hc.setReadTimeout(60 * 1000);
			// The header value is the prefix, a colon, then the device id from the loader's
			// context.
			String download_jian_quan = ActivityHelper.getRefererPrefix() + ":" + new DeviceInfo(loader.context).getDeviceId() ;
			hc.setRequestProperty("REFERER", download_jian_quan);
			BufferedReader  reader= null;

			reader = new BufferedReader(new InputStreamReader(hc.getInputStream(),"UTF-8"));
				StringBuffer sb = new StringBuffer();
				String temp ="";
				// readLine drops line terminators, so a two-line body "a\nb" arrives as "ab".
				while ((temp = reader.readLine()) != null) {
				sb.append(temp);
				}
				reader.close();
				Message succMsg = loader.handler.obtainMessage(LoaderHandler.STATE_SUCCESS, sb.toString());
				loader.handler.sendMessage(succMsg);
					
		} catch (Exception exp) {
			// Any failure lands here: a malformed URL, a timeout, or an error status when
			// getInputStream throws. The exception is passed as the message object.
			Message errMsg = loader.handler.obtainMessage(LoaderHandler.STATE_ERROR, exp);
			loader.handler.sendMessage(errMsg);
			Log.e("MyError", url);
			Log.e("MyError", exp.toString());
		}
	}
}
