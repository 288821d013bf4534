// Stands in for the Weibo SDK's Weibo (obfuscated name b_2): a(appKey, redirectUrl) = getInstance.
package com.weibo.sdk.android;

public class b_2 {
	public static b_2 a(String appKey, String redirectUrl) { return new b_2(); }
}
