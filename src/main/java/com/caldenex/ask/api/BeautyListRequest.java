/*
 * Loads one page of the beautyList feed from the url_address_joke address with a fixed page size
 * of ten.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.askforman.R;

/**
 * 美图(获得美丽健康数据)
 * 
 */
public class BeautyListRequest extends ApiRequest {
	String pageSize = "10";
	Context context;

	public BeautyListRequest(Context context) {
		super(context);
		setAction("beautyList");
		this.context = context;
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address_joke);
	}

	/**
	 * 获得某页数据
	 * 
	 * @param pageNum
	 *            指定页码,每页十条
	 */
	public final boolean loadPage(int pageNum) {
		addParam("pagenum", pageNum + "");
		addParam("pagesize", pageSize);
		// The signature input is the page number followed by the page size, so page 3 gives "310".
		addSignature(pageNum + pageSize);
		return executeGet();
	}
}
