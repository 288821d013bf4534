// Stands in for the QQ SDK's IUiListener (obfuscated name c): a() = onCancel, a(f) = onError, a(JSONObject) = onComplete.
package com.tencent.tauth;

public interface c {
	void a();

	void a(f error);

	void a(org.json.JSONObject response);
}
