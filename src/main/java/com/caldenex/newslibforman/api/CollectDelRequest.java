/*
 * Request preset to the collect_del action, with parameters and execution left to callers.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

public final class CollectDelRequest extends BaseArticleRequest {
	public CollectDelRequest(Context context) {
		super(context);
		setAction("collect_del");
	}
}
