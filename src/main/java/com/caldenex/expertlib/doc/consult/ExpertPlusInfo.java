/*
 * Fetches a record's plus-number entries by GET, always asking for page 1 with a page size of
 * 1000.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

/**
 * 获取某病历加号条目详情接口
 * 
 * 
 */
public class ExpertPlusInfo extends ExpertGetRequest {
	static String pageSize = "1000";
	static String defaultPage = "1";

	/**
	 * 获取某病历加号条目详情接口
	 */
	public ExpertPlusInfo(Context context) {
		super(context);
		setAction("Get_expplusinfo");
	}

	/**
	 * 获取病历加号详细数据
	 * 
	 * @param plus 用户id
	 */
	public final boolean fetchPlusInfo(String plus) {
		addParam("uid", plus);
		addParam("page", ExpertPlusInfo.defaultPage);
		addParam("pagesize", ExpertPlusInfo.pageSize);

		// 增加验证参数
		addSignature(plus + ExpertPlusInfo.defaultPage
				+ ExpertPlusInfo.pageSize);
		// The signature is the id followed by "1" and "1000": id "9" gives "911000".
		return executeAndClear();
	}
}
