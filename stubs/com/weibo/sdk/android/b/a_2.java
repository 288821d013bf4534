// Stands in for the Weibo SDK's SsoHandler (obfuscated name b.a_2; the Weibo sign-in service): a(d) = authorize, which completes on the
// main thread with a stand-in identity (system property weibo.uid); a(int, int, Intent) = authorizeCallBack.
package com.weibo.sdk.android.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.d;

public class a_2 {
	public a_2(Activity activity, b_2 weibo) {
	}

	/**
	 * Never cancels or fails; the Weibo SDK first shows the Weibo app or login page.
	 */
	public void a(d listener) {
		Bundle values = new Bundle();
		values.putString("uid", System.getProperty("weibo.uid", "1000000001"));
		values.putString("access_token", "weibo-token-" + values.getString("uid"));
		values.putString("expires_in", "86400");
		new Handler(Looper.getMainLooper()).post(() -> listener.a(values));
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}
}
