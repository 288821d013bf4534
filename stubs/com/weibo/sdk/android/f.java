// Stands in for the Weibo SDK's WeiboException (obfuscated name f).
package com.weibo.sdk.android;

public class f extends Exception {
	/**
	 * statusCode is dropped here, while the Weibo SDK's exception keeps it.
	 */
	public f(String message, int statusCode) { super(message); }
}
