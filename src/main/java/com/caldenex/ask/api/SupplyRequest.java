/*
 * POST request with action supply, sent through PagedRequest.submit.
 */
package com.caldenex.ask.api;

import android.content.Context;

/**
 * 追问请求处理类。
 * 
 * 
 */
public final class SupplyRequest extends PagedRequest {

	public SupplyRequest(Context context) {
		super(context);
		setAction("supply");
	}
}
