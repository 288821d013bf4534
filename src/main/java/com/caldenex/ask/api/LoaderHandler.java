/*
 * Receives the state messages that TextDownloadTask posts from its worker thread and switches on
 * msg.what. The states are ready, success (the text in obj) and error (the exception in obj).
 * TextLoader creates this Handler in a field initializer, so it is bound to the Looper of the
 * thread that constructs the TextLoader.
 */
package com.caldenex.ask.api;

import android.os.Handler;
import android.os.Message;

/**
 * 文本加载的辅助Handler.
 * 
 * 
 */
final class LoaderHandler extends Handler {

	/**
	 * 下载器
	 */
	TextLoader loader;

	/**
	 * 开始状态
	 */
	public final static int STATE_READY = 0;

	/**
	 * 下载进度
	 */
	public final static int STATE_PROGRESS = 1;

	/**
	 * 下载成功
	 */
	public final static int STATE_SUCCESS = 2;

	/**
	 * 下载失败
	 */
	public final static int STATE_ERROR = -1;

	/**
	 * 构造函数.
	 * 
	 * @param loader
	 *            下载器
	 * @param self
	 *            下载器
	 */
	public LoaderHandler(TextLoader loader, TextLoader self) {
		// TextLoader passes itself for both arguments, so loader and smyloader point to the same
		// object.
		this.loader = loader;
		smyloader = self;
	}

	private TextLoader smyloader;

	@Override
	public final void handleMessage(Message msg) {
		// What values outside the four state constants reach the default branch and are ignored.
		switch (msg.what) {
		case STATE_READY:
			if (loader.startListener != null) {
			}
			break;
		case STATE_SUCCESS:
			if (loader.successListener != null) {
			}
			break;
		case STATE_PROGRESS:
			if (loader.progressListener != null) {
			}
			break;
		case STATE_ERROR:
			if (loader.errorListener != null) {
			}
			break;
		default:
			break;
		}
	}
}
