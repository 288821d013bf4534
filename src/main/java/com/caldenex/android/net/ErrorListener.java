/*
 * Failure callback that DownloadHandler invokes without any error detail.
 */
package com.caldenex.android.net;

public interface ErrorListener {

	// 出错了
	public void onError();
}
