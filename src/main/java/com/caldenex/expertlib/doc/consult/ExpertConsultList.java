/*
 * Fetches one expert's online consult list by GET, twelve entries per page, with the action fixed
 * in the constructor.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

/**
 * 获取某专家在线问诊列表接口
 * 
 */
public class ExpertConsultList extends ExpertGetRequest {
	static String pageSize = "12";

	/**
	 * 获取某专家在线问诊列表接口
	 */
	public ExpertConsultList(Context context) {
		super(context);
		setAction("Get_expconsult");
	}

	/**
	 * 获取某专家在线问诊列表数据
	 */
	public final boolean fetchExpertConsult(long uid, long page) {
		addParam("docid", String.valueOf(uid));
		addParam("page", String.valueOf(page));
		addParam("pagesize", ExpertConsultList.pageSize);

		// 增加验证参数
		addSignature(String.valueOf(uid) + String.valueOf(page)
				+ ExpertConsultList.pageSize);
		// The signature joins doctor id, page and size: docid 42 on page 1 gives "42112".
		return executeAndClear();
	}
}
