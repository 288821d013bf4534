/*
 * Loads all of the signed-in user's questions (Myques_new) in one GET, using page 1 and a very
 * large page size.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.api.AppRequest;

/**
 * 获取我的问题
 * 
 */
public final class MyQuestionsRequest extends AppRequest {

	/**
	 * These paging values are static, so every instance shares them.
	 */
	static String pageSize = "10000";// 页面大小
	static String pageNum = "1";// 页码

	public MyQuestionsRequest(Context context) {
		super(context);
		setAction("Myques_new");
	}

	/**
	 * 获取我的所有提问
	 */
	public final boolean loadQuestions() {
		String userId = String.valueOf(UserSession.getUserId());
		addParam("uid", userId);
		addParam("pagenum", pageNum);
		addParam("pagesize", pageSize);
		// For user 42 the signature input is "42" + "1" + "10000", which gives "42110000".
		addSignature(userId + pageNum + pageSize);
		return executeGet();
	}

}
