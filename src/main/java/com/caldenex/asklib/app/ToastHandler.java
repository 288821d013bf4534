/*
 * Shows the string carried in a Message's obj as a long toast on the application context, after
 * deleting every "<br>" from it.
 */
package com.caldenex.asklib.app;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Toast 表示用ハンドラ
 */
final class ToastHandler extends Handler {

	/**
	 * Messageを処理する
	 * 
	 * @param msg
	 *            受信するメッセージ
	 */
	@Override
	public final void handleMessage(Message msg) {
		String message = ((String) msg.obj).replaceAll("<br>", "");
		Toast.makeText(AppHelper.context, message, Toast.LENGTH_LONG).show();
	}

}
