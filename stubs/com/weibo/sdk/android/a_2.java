// Stands in for the Weibo SDK's Oauth2AccessToken (obfuscated name a_2): expiresIn in seconds ("0" or null: no expiry); a() = isSessionValid.
package com.weibo.sdk.android;

public class a_2 {
	public final String token;
	public long expiresTime;

	public a_2(String token, String expiresIn) {
		this.token = token;
		if (expiresIn != null && !expiresIn.equals("0")) expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	public boolean a() { return token != null && token.length() > 0 && (expiresTime == 0 || System.currentTimeMillis() < expiresTime); }
}
