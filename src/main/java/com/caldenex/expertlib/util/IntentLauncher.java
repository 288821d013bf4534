/*
 * Starts an activity whose package and class come from a JSON file named initIntent in the app's
 * cache directory, looked up by a key the caller gives. Each call reads and parses the file again,
 * and a missing or unreadable file makes the call do nothing.
 */
package com.caldenex.expertlib.util;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntentLauncher {
	static String cachedJson = null;
	public static String packageNameCache = "";
	public static String activityNameCache = "";

	// Reads the cached launch-target JSON; null when the file is missing or unreadable
	private static String readCache(Context context) {
		String ret = null;
		File file = new File(context.getCacheDir(), "initIntent");
		if(file.exists()) {
			try {
				FileInputStream in = new FileInputStream(file);
                byte[] data = new byte[in.available()];
				in.read(data);
				// The bytes are decoded with the platform's default charset.
				String text = new String(data);
                in.close();
				ret = text;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	public static void launchActivity(Context context, String activityJson) {
		cachedJson = readCache(context);
		if (cachedJson == null) {
			return;
		}

		try {
			// Expects an object shaped like {"key":{"PackageName":...,"ActivityName":...}}; a
			// missing key or field throws JSONException, which is printed, and nothing starts.
			// Errors from startActivity are not caught here.
			JSONObject jobj = new JSONObject(cachedJson).getJSONObject(activityJson);
			
			if(jobj != null) {
				Intent tmpIntent = new Intent();
				tmpIntent.setClassName(jobj.getString("PackageName"),
						jobj.getString("ActivityName"));
				
				String PackageName = "-" + jobj.getString("PackageName");
				String activityName = "-" + jobj.getString("ActivityName");
				
				context.startActivity(tmpIntent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void launchActivityWithIntent(Context context, String activityJson, Intent fromIntent) {
		cachedJson = readCache(context);
		if (cachedJson == null) {
			return;
		}

		try {
			JSONObject jobj = new JSONObject(cachedJson).getJSONObject(activityJson);
			
			if(jobj != null) {
				// Reuses the caller's intent, so its extras and flags go with the launch while its
				// component is overwritten.
				fromIntent.setClassName(jobj.getString("PackageName"), jobj.getString("ActivityName"));
				String PackageName = "-" + jobj.getString("PackageName");
				String activityName = "-" + jobj.getString("ActivityName");
				context.startActivity(fromIntent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
