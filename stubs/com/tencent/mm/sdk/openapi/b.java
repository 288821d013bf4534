// Stands in for the WeChat SDK's BaseResp (obfuscated name b): a = errCode (0 = sent).
package com.tencent.mm.sdk.openapi;

public class b {
	public int a;
}
