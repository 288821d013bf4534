/*
 * Receives a save outcome posted by SaveImageThread and shows a short toast on the UI thread: one
 * text when msg.obj is true and another when it is false.
 */
package com.caldenex.askforman.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownloadResultHandler extends Handler{
	final IndexBeautyDetailsActivity activity;

	DownloadResultHandler(IndexBeautyDetailsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// msg.obj must hold a Boolean; a null or another type makes this cast or unboxing throw.
		boolean result = (Boolean) msg.obj;
		if (result) {
			Toast toast = Toast.makeText(activity, "已下载到系统相册!", Toast.LENGTH_SHORT);
			toast.show();	
		}else
		{
			Toast toast = Toast.makeText(activity, "网速不给力,下载失败！", Toast.LENGTH_SHORT);
			toast.show();		
		}
	}

}
