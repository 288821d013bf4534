/*
 * POST request against the url_address base address. submit sends with doPost and clears the
 * parameters and files afterwards, so one instance can be reused.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.HttpRequest;
import com.caldenex.askforman.R;

public class PagedRequest extends HttpRequest {

	private Context context;

	public PagedRequest(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 提交上传请求
	 * 
	 * @return 是否成功
	 */
	public final boolean submit() {
		boolean succ = doPost();
		// Files are cleared as well, so an attachment is not sent again on the next submit.
		params.clear();
		files.clear();
		return succ;
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address);
	}
}
