/*
 * Base GET request for the main API. The base address is read once from a string resource, and the
 * URL is the base, then act, then each parameter. executeRequest clears the parameters after every
 * send.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.HttpRequest;
import com.caldenex.askforman.R;


public class BaseRequest extends HttpRequest {

	private Context context;

	public BaseRequest(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public String getBaseUrl() {
		// The base address is cached in the inherited baseUrl field, so the resource is read only
		// on the first call.
		if (baseUrl == null) {
			baseUrl = context.getString(R.string.api_url_address);
		}
		return baseUrl;
	}

	/**
	 * 构建地址
	 * 
	 * @return url地址
	 */
	@Override
	public final String buildUrl() {
		// Values are appended as given. With action IsNewreply, devid 42 and source 6, the result
		// is base + "act=IsNewreply&devid=42&source=6".
		StringBuffer buf = new StringBuffer(getBaseUrl() + "act=" + getAction());
		for (int i = 0; i < params.size(); i++) {
			buf.append("&").append(params.get(i).getName()).append("=");
			buf.append(params.get(i).getValue());
		}
		return buf.toString();
	}

	/**
	 * 统一执行请求，并清空参数
	 * @return true or false
	 */
	public final boolean executeRequest() {
		boolean succ = doGet();
		// Clearing here lets the same instance be reused without the previous call's parameters.
		params.clear();
		return succ;
	}
}
