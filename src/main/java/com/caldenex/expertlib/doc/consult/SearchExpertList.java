/*
 * Searches experts by keyword through the doctor-list base, twenty per page, sent by GET.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import java.net.URLEncoder;

/**
 * 关键字查询专家列表数据接口
 * 
 */
public class SearchExpertList extends ExpertPostRequest {
	static String pageSize = "20";

	/**
	 * 专家搜索
	 */
	public SearchExpertList(Context context) {
		super(context);
		setAction("Search_expert_list");
	}

	/**
	 * 获取专家数据列表数据
	 * 
	 * @param keyword 关键字
	 * @param page 页码
	 */
	public final boolean searchExperts(String keyword, long page) {
		// The keyword is URL-encoded and must be non-null. It is not signed; the signature is page
		// plus size, so page 1 gives "120".
		addParam("keyword", URLEncoder.encode(keyword));
		addParam("page", String.valueOf(page));
		addParam("pagesize", SearchExpertList.pageSize);
		// 增加验证参数
		addSignature(String.valueOf(page) + SearchExpertList.pageSize);
		return queryAndClear();
	}
}
