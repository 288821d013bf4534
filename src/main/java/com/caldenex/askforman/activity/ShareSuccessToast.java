/*
 * Runnable posted to the activity's handler that shows the share-succeeded toast, using the
 * listener's activity as context.
 */
package com.caldenex.askforman.activity;

import android.widget.Toast;

final class ShareSuccessToast implements Runnable {
	final TencentShareListener listener;

	ShareSuccessToast(TencentShareListener tencentShareListener) {
		listener = tencentShareListener;
	}

	@Override
	public final void run() {
		Toast.makeText(listener.activity, "分享成功", Toast.LENGTH_SHORT).show();
	}
}
