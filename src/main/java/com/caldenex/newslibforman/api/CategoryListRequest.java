/*
 * Request preset to the category_list action; callers add parameters and execute it.
 */
package com.caldenex.newslibforman.api;

import android.content.Context;

public class CategoryListRequest extends BaseArticleRequest {
	public CategoryListRequest(Context context) {
		super(context);
		setAction("category_list");
	}
}
