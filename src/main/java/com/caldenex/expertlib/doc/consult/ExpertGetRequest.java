/*
 * Base for GET requests: the base URL is cached from the constructor's context, buildUrl appends
 * the action and each parameter, and executeAndClear sends and empties the list.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import com.caldenex.android.net.HttpRequest;
import com.caldenex.expertlib.StringRes;


/**
 * 参数拼接在请求地址中的请求基础类
 * 
 */
public class ExpertGetRequest extends HttpRequest {
	private Context context;
	private String cachedBaseUrl = null;

	public ExpertGetRequest(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public String getBaseUrl() {
		if (cachedBaseUrl == null) {
			cachedBaseUrl = context
					.getString(StringRes.BASE_URL);
		}
		return cachedBaseUrl;
	}

	@Override
	public final String buildUrl() {
		// Values are appended unencoded, so docid=42 and page=1 under Get_expconsult give base +
		// "act=Get_expconsult&docid=42&page=1"; callers encode free text first.
		String url = getBaseUrl() + "act=" + getAction();
		for (int i = 0; i < params.size(); i++) {
			url += "&" + params.get(i).getName() + "=";
			url += params.get(i).getValue();
		}
		return url;
	}
	public final boolean executeAndClear() {
		boolean state = doGet();
		params.clear();
		return state;
	}
}
