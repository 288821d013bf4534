/*
 * Stores the paging JSON object as given, where classes in this package can read it through json.
 */
package com.caldenex.asklib.model;

import org.json.JSONObject;

/** The paging block of a question list reply. */
public final class PageInfo {
	JSONObject json;

	public static PageInfo fromJson(JSONObject json) {
		PageInfo page = new PageInfo();
		page.json = json;
		return page;
	}
}
