// Stands in for the Weibo SDK's Utility (obfuscated name c.c): a(url) = parseUrl, the query and fragment parameters as a Bundle.
package com.weibo.sdk.android.c;

import android.net.Uri;
import android.os.Bundle;

public class c {
	public static Bundle a(String url) {
		Bundle values = new Bundle();
		for (String pair : url.replaceFirst("^[^?#]*[?#]?", "").split("[&#]")) {
			int i = pair.indexOf('=');
			if (i > 0) values.putString(Uri.decode(pair.substring(0, i)), Uri.decode(pair.substring(i + 1)));
		}
		return values;
	}
}
