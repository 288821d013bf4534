// Stands in for the Weibo SDK's StatusesAPI (obfuscated name a.a_2; the Weibo share service): a(status, lat, long, l) = update,
// a(status, pic, lat, long, l) = upload, b(status, url, lat, long, l) = uploadUrlText. Each share is accepted, kept in lastShare
// ({status, picture or url, lat, long}) and reported as sent through the listener.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.net.g;

public class a_2 {
	public static String[] lastShare;

	public a_2(com.weibo.sdk.android.a_2 token) {
	}

	public void a(String status, String lat, String lon, g listener) { share(listener, status, null, lat, lon); }

	public void a(String status, String picPath, String lat, String lon, g listener) { share(listener, status, picPath, lat, lon); }

	public void b(String status, String url, String lat, String lon, g listener) { share(listener, status, url, lat, lon); }

	/**
	 * Succeeds at once on the calling thread; the Weibo SDK sends it on another thread.
	 */
	private static void share(g listener, String... share) {
		lastShare = share;
		listener.a();
	}
}
