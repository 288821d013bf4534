// Stands in for the Weibo SDK's RequestListener (obfuscated name g): a() = onComplete, a(f) = onError.
package com.weibo.sdk.android.net;

public interface g {
	void a();

	void a(com.weibo.sdk.android.f error);
}
