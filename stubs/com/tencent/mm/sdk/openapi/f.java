// Stands in for the WeChat SDK's IWXAPIEventHandler (obfuscated name f): a(a_2) = onReq, a(b) = onResp.
package com.tencent.mm.sdk.openapi;

public interface f {
	void a(a_2 request);

	void a(b response);
}
