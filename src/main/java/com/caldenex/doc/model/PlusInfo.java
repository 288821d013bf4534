/*
 * Read-only view over an appointment JSON object. Each getter reads its key on demand through an
 * opt method, so a missing key gives an empty string, zero or an empty list instead of throwing.
 */
package com.caldenex.doc.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One appointment as the plus detail reply gives it. */
public class PlusInfo {
	private final JSONObject json;

	public PlusInfo(JSONObject json) {
		this.json = json;
	}

	public String getScore() { return json.optString("score"); }
	public int getState() { return json.optInt("state"); }
	public String getType() { return json.optString("type"); }
	public String getDescription() { return json.optString("description"); }
	public String getTitle() { return json.optString("title"); }
	public String getSubtitle() { return json.optString("subtitle"); }
	public String getTime() { return json.optString("time"); }
	public String getStatus() { return json.optString("status"); }
	public String getAddress() { return json.optString("address"); }
	public String getIntro() { return json.optString("intro"); }
	public String getPrice() { return json.optString("price"); }
	public String getNote() { return json.optString("note"); }

	/**
	 * Builds a new list on each call from the departments array, e.g. two entries give two
	 * strings. A missing or non-array value gives an empty list, and non-string entries are turned
	 * into text by optString.
	 */
	public List getDepartments() {
		List list = new ArrayList();
		JSONArray a = json.optJSONArray("departments");
		for (int i = 0; a != null && i < a.length(); i++)
			list.add(a.optString(i));
		return list;
	}
}
