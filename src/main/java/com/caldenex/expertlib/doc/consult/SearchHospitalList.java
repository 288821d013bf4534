/*
 * Searches hospitals by keyword with a GET request, twenty per page.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import java.net.URLEncoder;

public class SearchHospitalList extends ExpertGetRequest {
	static String pageSize = "20";

	public SearchHospitalList(Context context) {
		super(context);
		setAction("Search_hospital_list");
	}

	public final boolean searchHospitals(String keyword, long page) {
		// The keyword is encoded, must be non-null and is not signed; page 2 signs as "220".
		addParam("keyword", URLEncoder.encode(keyword));
		addParam("page", String.valueOf(page));
		addParam("pagesize", pageSize);

		addSignature(String.valueOf(page) + pageSize);
		return executeAndClear();
	}
}
