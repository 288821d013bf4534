/*
 * Callback for Weibo authorization. On success it stores the access token and uid on LoginActivity
 * and saves them with expires_in to preferences. It passes a token object built from the token and
 * expiry to the SDK's c.a_2.a, then starts SinaUserInfoTask to fetch the profile. The other three
 * callbacks are empty.
 */
package com.caldenex.askforman.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

final class WeiboAuthListener implements com.weibo.sdk.android.d {
  final LoginActivity activity;

  WeiboAuthListener(LoginActivity paramLoginActivity) {
    activity = paramLoginActivity;
  }

  public final void a() {
  }

  public final void a(Bundle paramBundle) {
    paramBundle.toString();
    this.activity.accessToken = paramBundle.getString("access_token");
    this.activity.openId = paramBundle.getString("uid");
    SharedPreferences.Editor localEditor = this.activity.prefs.edit();
    localEditor.putString("token", this.activity.accessToken);
    localEditor.putString("openid", this.activity.openId);
    String str = paramBundle.getString("expires_in");
    localEditor.putString("expires_in", str);
    localEditor.commit();
    com.weibo.sdk.android.a_2 localToken = new com.weibo.sdk.android.a_2(this.activity.accessToken, str);
    com.weibo.sdk.android.c.a_2.a(this.activity, localToken);
    new SinaUserInfoTask(this.activity, (byte) 0).execute(new String[] { "" });
  }

  public final void a(com.weibo.sdk.android.e parame) {
  }

  public final void a(com.weibo.sdk.android.f paramf) {
  }
}
