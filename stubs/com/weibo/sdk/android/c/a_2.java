// Stands in for the Weibo SDK's AccessTokenKeeper (obfuscated name c.a_2): a(context) reads, a(context, token) saves the token.
package com.weibo.sdk.android.c;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
	public static com.weibo.sdk.android.a_2 a(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE);
		com.weibo.sdk.android.a_2 token = new com.weibo.sdk.android.a_2(prefs.getString("access_token", ""), "0");
		token.expiresTime = prefs.getLong("expires_time", 0);
		return token;
	}

	public static void a(Context context, com.weibo.sdk.android.a_2 token) {
		context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).edit()
				.putString("access_token", token.token).putLong("expires_time", token.expiresTime).commit();
	}
}
