/*
 * Fetches the fitnessAll list from the url_address_joke address as a single request: page 1 with
 * fifty entries.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.askforman.R;

/**
 * 美图(美丽健康所有：取第一页，每页五十条)
 * 
 */
public class FitnessAllRequest extends ApiRequest {
	String pageNum = "1";
	String pageSize = "50";
	Context context;

	public FitnessAllRequest(Context context) {
		super(context);
		this.context = context;
		setAction("fitnessAll");
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_joke);
	}

	/**
	 * 获得全部数据
	 */
	public final boolean loadAll() {
		addParam("pagenum", pageNum);
		addParam("pagesize", pageSize);
		// The signature input is page number then page size: "1" + "50" gives "150".
		addSignature(pageNum + pageSize);
		return executeGet();
	}
}
