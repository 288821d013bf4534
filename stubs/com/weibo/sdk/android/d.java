// Stands in for the Weibo SDK's WeiboAuthListener (obfuscated name d): a() = onCancel, a(Bundle) = onComplete, a(e) = onError, a(f) = onWeiboException.
package com.weibo.sdk.android;

public interface d {
	void a();

	void a(android.os.Bundle values);

	void a(e error);

	void a(f error);
}
