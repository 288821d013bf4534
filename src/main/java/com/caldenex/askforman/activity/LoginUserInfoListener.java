/*
 * Acts on a successful QQ login; cancel and error handling come from QqLoginListener. It shows the
 * activity's shared loading dialog and stores tencent.b() as the activity's openId. It then calls
 * tencent.a for user/get_user_info with a QqRequestListener, which carries the flow on to
 * registration.
 */
package com.caldenex.askforman.activity;

import com.caldenex.asklib.util.LoadingDialog;

import org.json.JSONObject;

final class LoginUserInfoListener extends QqLoginListener {
  final LoginActivity loginActivity;

  LoginUserInfoListener(LoginActivity paramLoginActivity) {
    super(paramLoginActivity, (byte) 0);
    loginActivity = paramLoginActivity;
  }

  protected final void onJsonResult(JSONObject paramJSONObject)
  {
    paramJSONObject.toString();
    if (this.loginActivity.loadingDialog == null)
      this.loginActivity.loadingDialog = LoadingDialog.show(this.loginActivity);
    this.loginActivity.loadingDialog.show();
    LoginActivity localLoginActivity1 = this.loginActivity;
    LoginActivity localLoginActivity2 = this.loginActivity;
    localLoginActivity1.openId = localLoginActivity2.tencent.b();
    this.loginActivity.tencent.a("user/get_user_info", "GET", new QqRequestListener(this.loginActivity, "get_simple_userinfo"));
  }
}
