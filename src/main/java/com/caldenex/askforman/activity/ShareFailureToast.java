/*
 * Runnable posted to the activity's handler that shows the share-failed toast, using the
 * listener's activity as context.
 */
package com.caldenex.askforman.activity;

import android.widget.Toast;

final class ShareFailureToast implements Runnable {

	final TencentShareListener listener;

	ShareFailureToast(TencentShareListener tencentShareListener) {
		listener = tencentShareListener;
	}

	@Override
	public final void run() {
		Toast.makeText(listener.activity, "分享失败", Toast.LENGTH_SHORT).show();
	}
}
