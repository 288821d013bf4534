// Stands in for the WeChat SDK's WXTextObject.
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
	public String text;
}
