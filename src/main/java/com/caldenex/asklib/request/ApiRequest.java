/*
 * Builds GET URLs of the form base URL, "act=" and the action, then "&name=value" for each
 * parameter in insertion order; sendAndClear sends the request and empties the parameter list.
 */
package com.caldenex.asklib.request;

import android.content.Context;

import com.caldenex.android.net.HttpRequest;
import com.caldenex.asklib.AppResources;


/**
 * act パラメータ付きのURLを組み立てるAPIリクエスト
 */
public class ApiRequest extends HttpRequest {

	private String actionName = null;
	private Context context;

	/** Constructor */
	public ApiRequest(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * ベースとなるURLを返す
	 * 
	 * @return URLのベース
	 */
	@Override
	public final String getBaseUrl() {
		if (actionName == null) {
			actionName = context.getString(AppResources.apiUrl);
		}

		return actionName;
	}

	/**
	 * リクエストURLを作る
	 * 
	 * @return 構築されたURL
	 */
	@Override
	public final String buildUrl() {
		// Nothing is inserted before "act=", so the base URL resource must end with the query
		// separator; values are appended unencoded.
		String url = getBaseUrl() + "act=" + getAction();
		for (int i = 0; i < params.size(); i++) {
			url += "&" + params.get(i).getName() + "=";
			url += params.get(i).getValue();
		}

		return url;
	}

	/**
	 * リクエストを送信する
	 * 
	 * @return 成功可否
	 */
	public final boolean sendAndClear() {
		boolean result = doGet();
		params.clear();
		return result;
	}

}
