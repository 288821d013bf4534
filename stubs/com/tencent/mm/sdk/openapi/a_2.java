// Stands in for the WeChat SDK's BaseReq (obfuscated name a_2).
package com.tencent.mm.sdk.openapi;

public class a_2 {
}
