/*
 * Reports the app's market channel, which comes from AppHelper, and its installed version name.
 */
package com.caldenex.android.net;

import android.content.Context;

import com.caldenex.asklib.app.AppHelper;

public class AppInfo {
	private Context context;

	public AppInfo(Context context) {
		this.context = context;
	}

	public String getMarket() {
		return AppHelper.getMarket();
	}

	public String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
