/*
 * Wraps an ad JSON object and reads each field on demand with optString or optBoolean, so a
 * missing key gives an empty string or false instead of an error.
 */
package com.caldenex.asklib.model;

import org.json.JSONObject;

/**
 * The ad block of a question reply ("ad" in ques_new): an image or a text; a click dials the phone
 * or opens the url.
 */
public final class AdInfo {
	private JSONObject json;

	/**
	 * The given object is stored as is; with a null json, every getter throws.
	 */
	public static AdInfo fromJson(JSONObject json) {
		AdInfo ad = new AdInfo();
		ad.json = json;
		return ad;
	}

	public String getImageUrl() { return json.optString("imageUrl"); }
	public String getDescription() { return json.optString("description"); }
	public boolean isImageEnabled() { return json.optBoolean("imageEnabled"); }
	public String getPhone() { return json.optString("phone"); }
	public boolean isPhoneEnabled() { return json.optBoolean("phoneEnabled"); }
	public String getUrl() { return json.optString("url"); }
}
