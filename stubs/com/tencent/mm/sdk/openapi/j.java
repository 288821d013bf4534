// Stands in for the WeChat SDK's SendMessageToWX.Req (obfuscated name j): a = transaction, b = message, c_3 = scene (0 chat, 1 timeline).
package com.tencent.mm.sdk.openapi;

public class j extends a_2 {
	public String a;
	public WXMediaMessage b;
	public int c_3;
}
