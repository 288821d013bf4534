/*
 * Reports whether the active network is connected; the three other methods simply call
 * isNetworkAvailable.
 */
package com.caldenex.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
	private Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		try {
			// Any failure, such as a missing network-state permission, is reported as no network
			// rather than thrown.
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			return info != null && info.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean isAvailable() {
		return isNetworkAvailable();
	}

	public boolean isConnected() {
		return isNetworkAvailable();
	}

	public boolean isOnline() {
		return isNetworkAvailable();
	}
}
