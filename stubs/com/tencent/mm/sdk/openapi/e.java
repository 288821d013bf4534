// Stands in for the WeChat SDK's IWXAPI (obfuscated name e; the share service): a(String) = registerApp,
// a() = getWXAppSupportAPI (a version with timeline sharing), a(j) = sendReq, which accepts the request and keeps it in lastRequest,
// a(Intent, f) = handleIntent, which reports the accepted request to the handler as sent (errCode 0).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public class e {
	public static j lastRequest;
	private static boolean unanswered;

	public boolean a(String appId) { return true; }

	public int a() { return 553779201; }

	public boolean a(j request) {
		lastRequest = request;
		unanswered = true;
		return true;
	}

	public boolean a(Intent intent, f handler) {
		if (!unanswered) return false;
		unanswered = false;
		handler.a(new b());
		return true;
	}
}
