/*
 * Request preset to the collect_add action; parameters and sending are left to callers.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

public final class CollectAddRequest extends BaseArticleRequest {
	public CollectAddRequest(Context context) {
		super(context);
		setAction("collect_add");
	}
}
