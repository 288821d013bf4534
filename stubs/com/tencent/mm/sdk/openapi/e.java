// Stands in for the WeChat SDK's IWXAPI (obfuscated name e; the share service): a(String) = registerApp,
// a() = getWXAppSupportAPI (a version with timeline sharing), a(j) = sendReq, which accepts the request and keeps it in lastRequest,
// then, like WeChat, starts the app's <package>.wxapi.WXEntryActivity (the manifest's alias for ask.wxapi.WXEntryActivityDemo);
// a(Intent, f) = handleIntent, which reports the accepted request to the handler as sent (errCode 0).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public class e {
	public static j lastRequest;
	private static boolean unanswered;
	private final android.content.Context context;

	e(android.content.Context context) { this.context = context; }

	public boolean a(String appId) { return true; }

	public int a() { return 553779201; }

	public boolean a(j request) {
		lastRequest = request;
		unanswered = true;
		context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return true;
	}

	/**
	 * Ignores the intent, reporting errCode 0 once per sent request; the WeChat SDK reads the
	 * response from the intent.
	 */
	public boolean a(Intent intent, f handler) {
		if (!unanswered) return false;
		unanswered = false;
		handler.a(new b());
		return true;
	}
}
