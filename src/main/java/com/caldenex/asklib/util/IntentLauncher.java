/*
 * Starts an activity described in a JSON file named "initIntent" in the app cache directory.
 * launch reads the file, takes the object under the given key and builds an explicit intent from
 * its PackageName and ActivityName strings. The expected shape is
 * {"key":{"PackageName":"…","ActivityName":"…"}}.
 */
package com.caldenex.asklib.util;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntentLauncher {

	// Starts the activity described under item_name in the cached "initIntent" JSON.
	public static void launch(Context context, String item_name) {
		// The file is re-read on every call into the static field. A missing or unreadable file
		// leaves the field null, and nothing is started.
		initIntentJson = readInitIntent(context);
		if (initIntentJson == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(initIntentJson);
			// A missing key or a value that is not an object throws JSONException, which is caught
			// and printed below.
			json = json.getJSONObject(item_name);
			if (json != null) {
				Intent i = new Intent();
				i.setClassName(json.getString("PackageName"), json
						.getString("ActivityName"));
				String pkg = "-" + json.getString("PackageName");
				String activity = "-" + json.getString("ActivityName");
				// Only JSONException is caught, so a failure to start the activity propagates to
				// the caller.
				context.startActivity(i);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static String readInitIntent(Context context) {
		File file = new File(context.getCacheDir(), "initIntent");
		String result = null;
		if (file.exists()) {
			try {
				FileInputStream fin = new FileInputStream(file);
				// available() is taken as the size of the file, a single read fills the buffer,
				// and the bytes are decoded with the platform default charset.
				int length = fin.available();
				byte[] buffer = new byte[length];
				fin.read(buffer);
				String text = new String(buffer);
				fin.close();
				result = text;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	static String initIntentJson;
}
