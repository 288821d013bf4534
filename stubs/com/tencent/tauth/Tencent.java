// Stands in for the QQ SDK's Tencent (the QQ sign-in and share service), under its obfuscated member names. Sign-in completes, on the
// main thread, with a stand-in identity (system properties qq.openid / qq.nickname); the profile request answers that identity;
// shareToQQ accepts the share, keeps it in lastShare and reports ret 0 through the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.Map;
import org.json.JSONObject;

public class Tencent {
	public static Bundle lastShare;
	private String openId;

	public static Tencent a(String appId, Context context) { return new Tencent(); }

	public static Tencent createInstance(String appId, Context context) { return a(appId, context); }

	public boolean a() { return openId != null; }

	public String b() { return openId; }

	/**
	 * Opens no QQ sign-in screen: the listener always gets ret 0 with the openid, while the QQ SDK
	 * shows a login page the user may cancel.
	 */
	public int a(Activity activity, String scope, c listener) {
		openId = System.getProperty("qq.openid", "QQ-OPENID-0001");
		JSONObject answer = new JSONObject(Map.of("ret", 0, "openid", openId));
		post(() -> listener.a(answer));
		return 0;
	}

	public int b(Activity activity, String scope, c listener) { return a(activity, scope, listener); }

	public void a(Activity activity) { openId = null; }

	public boolean a(int requestCode, int resultCode, Intent data) { return false; }

	public void a(String graphPath, String method, b listener) {
		JSONObject answer = new JSONObject(Map.of("ret", 0, "nickname", System.getProperty("qq.nickname", "QQ user"), "gender", "男", "figureurl_qq_1", ""));
		post(() -> listener.a(answer));
	}

	public void shareToQQ(Activity activity, Bundle params, c listener) {
		lastShare = params;
		post(() -> listener.a(new JSONObject(Map.of("ret", 0))));
	}

	private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
