/*
 * Gathers device details: the stored device id, the line-one phone number, and the build's model
 * and OS release.
 */
package com.caldenex.android.net;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {
	private Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	/** The id AppHelper.init keeps in the "ExpertPlus" preferences. */
	public String getDeviceId() {
		// Returns an empty string when no id has been stored yet.
		return context.getSharedPreferences("ExpertPlus", Context.MODE_PRIVATE).getString("deviceid", "");
	}

	public String getPhoneNumber() {
		// The platform may return null when the number is not known.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
}
