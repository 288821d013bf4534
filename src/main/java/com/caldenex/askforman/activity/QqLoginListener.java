package com.caldenex.askforman.activity;

import org.json.JSONObject;

/**
 * Base QQ login listener: cancel and error go to postResult; subclasses override onJsonResult to
 * act on success.
 */
class QqLoginListener implements com.tencent.tauth.c {
  final LoginActivity activity;

  private QqLoginListener(LoginActivity paramLoginActivity) {
    activity = paramLoginActivity;
  }

  QqLoginListener(LoginActivity paramLoginActivity, byte paramByte) {
    this(paramLoginActivity);
  }

  public final void a() {
    LoginActivity.postResult(activity, "onCancel", "");
  }

  public final void a(com.tencent.tauth.f paramUiError) {
    LoginActivity.postResult(activity, "onError:", "code:" + paramUiError.a + ", msg:" + paramUiError.b + ", detail:" + paramUiError.c);
  }

  public final void a(JSONObject paramJSONObject)
  {
    onJsonResult(paramJSONObject);
  }

  /**
   * Empty by default, so a plain instance ignores successful results.
   */
  protected void onJsonResult(JSONObject paramJSONObject) {
  }
}
