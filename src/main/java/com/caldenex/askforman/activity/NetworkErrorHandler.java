/*
 * A handler that shows a short network-error toast for every message it receives and ignores the
 * message's contents.
 */
package com.caldenex.askforman.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class NetworkErrorHandler extends Handler{
	final IndexBeautyActivity activity;

	NetworkErrorHandler(IndexBeautyActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		Toast toast = Toast.makeText(activity, "网络不给力!", Toast.LENGTH_SHORT);
		toast.show();
	}
}
