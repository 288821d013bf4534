// Stands in for the WeChat SDK's WXImageObject.
package com.tencent.mm.sdk.openapi;

public class WXImageObject {
	public String imageUrl;
}
