/*
 * Prepares the app_version GET for one app name, and fetchVersionInfo sends it.
 */
package com.caldenex.android.net;

import android.content.Context;

/** Fetches the version reply of an app (top-level apkurl, versionname, versioncode, description) into rawResponse. */
public class AppVersionApi extends ApiRequest {

	public AppVersionApi(Context context, String appName) {
		super(context);
		setAction("app_version");
		addParam("app", appName);
	}

	public void fetchVersionInfo() {
		// This calls doGet directly, so the app parameter is never cleared and a repeated call
		// sends the same URL.
		doGet();
	}
}
