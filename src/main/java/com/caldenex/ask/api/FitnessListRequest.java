/*
 * Fetches one category of the fitnessList feed from the url_address_joke address, always page 1
 * with fifty entries.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.askforman.R;

/**
 * 美图(美丽健康用户)
 * 
 */
public class FitnessListRequest extends ApiRequest {
	String pageNum = "1";
	String pageSize = "50";
	Context context;

	public FitnessListRequest(Context context) {
		super(context);
		this.context = context;
		setAction("fitnessList");
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_joke);
	}

	/**
	 * 获得某个分类的数据
	 * 
	 * @param pageFitId
	 *            分类id
	 */
	public final boolean loadFitnessPage(int pageFitId) {
		addParam("fitid", pageFitId + "");
		addParam("pagenum", pageNum);
		addParam("pagesize", pageSize);
		// The concatenation runs left to right, so category 7 gives 7 + "1" = "71", then "7150".
		addSignature(pageFitId + pageNum + pageSize);
		return executeGet();
	}
}
