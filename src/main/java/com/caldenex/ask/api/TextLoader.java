package com.caldenex.ask.api;

import android.content.Context;

/**
 * 文本下载器.
 * 
 * 
 */
public final class TextLoader {

	/**
	 * 开始监听
	 */
	OnStartListener startListener;

	/**
	 * 进度发生变化时的Listener
	 */
	OnProgressListener progressListener;

	/**
	 * 下载成功后的Listener
	 */
	OnSuccessListener successListener;

	/**
	 * 下载失败后的Listener
	 */
	OnErrorListener errorListener;

	/**
	 * 辅助类
	 */
	LoaderHandler handler = new LoaderHandler(this, this);

	/**
	 * context
	 */
	Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public TextLoader(Context context) {
		this.context = context;
	}

	/**
	 * 开始下载某个URL对应的内容.
	 * 
	 * @param url
	 *            下载文件的url地址
	 */
	public final void loadText(String url) {
		Thread pdThread = new Thread(new TextDownloadTask(this, url));
		pdThread.start();
	}
}
