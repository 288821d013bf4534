// Stands in for the QQ SDK's UiError (obfuscated name f): a = code, b = message, c = detail.
package com.tencent.tauth;

public class f {
	public int a;
	public String b, c;
}
