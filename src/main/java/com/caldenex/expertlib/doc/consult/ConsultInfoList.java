/*
 * Requests a page of consult information by GET: the constructor fixes the action, and
 * fetchConsultInfo adds id, page, a page size of 10 and the user id, then signs and sends them.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import com.caldenex.android.net.UserSession;

/**
 * 获取最新疾病资讯接口
 * 
 * 
 */
public class ConsultInfoList extends ExpertGetRequest {
	static String pageSize = "10";
	static String defaultPage = "1";

	/**
	 * 获取最新疾病资讯接口
	 */
	public ConsultInfoList(Context context) {
		super(context);
		setAction("Get_zixun_info");
	}

	/**
	 * 获取资讯详细数据
	 * 
	 * @param uid 资讯id
	 * @param page 页码
	 */
	public final boolean fetchConsultInfo(String uid,long page) {
		addParam("id", uid);
		addParam("page", String.valueOf(page));
		addParam("pagesize", ConsultInfoList.pageSize);

		addParam("user_id", String.valueOf(UserSession.getUserId())); //登录用户id
		
		// 增加验证参数
		addSignature(String.valueOf(uid) + String.valueOf(page)
				+ ConsultInfoList.pageSize+UserSession.getUserId());
		// The signature input joins uid, page, size and user id, so "88", page 2 and user 5 give
		// "882105".
		return executeAndClear();
	}
}
