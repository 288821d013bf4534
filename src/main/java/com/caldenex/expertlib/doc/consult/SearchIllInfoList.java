/*
 * Searches illness information by keyword with a GET request, twenty per page.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import java.net.URLEncoder;

public class SearchIllInfoList extends ExpertGetRequest {
	static String pageSize = "20";

	public SearchIllInfoList(Context context) {
		super(context);
		setAction("Search_illinfo_list");
	}

	public final boolean searchIllInfos(String keyword, long page) {
		// The keyword is encoded, must be non-null and is not signed; page 2 signs as "220".
		addParam("keyword", URLEncoder.encode(keyword));
		addParam("page", String.valueOf(page));
		addParam("pagesize", pageSize);

		addSignature(String.valueOf(page) + pageSize);
		return executeAndClear();
	}
}
