// Stands in for the WeChat SDK's WXAPIFactory (obfuscated name n): a(context, appId) = createWXAPI.
package com.tencent.mm.sdk.openapi;

public class n {
	/**
	 * appId is ignored here; the WeChat SDK's createWXAPI keeps it.
	 */
	public static e a(android.content.Context context, String appId) { return new e(context); }
}
