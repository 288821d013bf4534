/*
 * Callback object that LoginUserInfoListener passes with the user/get_user_info request. It keeps
 * the scope string so QqRetryRunnable can reuse it, and a flag that gates that retry path. A JSON
 * reply fills LoginActivity's photoUrl, nickname, gender and loginType, which LoginTask later
 * sends to the server. Any missing key stops that step before LoginTask is started.
 */
package com.caldenex.askforman.activity;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the QQ get_user_info reply; error callbacks only report through postResult, while
 * success fills the profile and starts LoginTask.
 */
final class QqRequestListener implements com.tencent.tauth.b {
  /**
   * Scope reused by QqRetryRunnable; the constructor's argument replaces the default "all".
   */
  String scope;
  /**
   * A retry is posted only when this is true and the reply's ret is 100030.
   */
  private Boolean canRetry;
  final LoginActivity activity;

  public QqRequestListener(LoginActivity paramLoginActivity, String paramString) {
    activity = paramLoginActivity;
    this.scope = "all";
    this.canRetry = Boolean.valueOf(false);
    this.scope = paramString;
    this.canRetry = Boolean.valueOf(false);
  }

  public final void a(com.tencent.open.e paramHttpStatusException) {
    LoginActivity.postResult(activity, "IRequestListener.HttpStatusException:", paramHttpStatusException.getMessage());
  }

  public final void a(com.tencent.open.h paramNetworkUnavailableException) {
    LoginActivity.postResult(activity, "IRequestListener.onNetworkUnavailableException:", paramNetworkUnavailableException.getMessage());
  }

  public final void a(IOException paramIOException) {
    LoginActivity.postResult(activity, "IRequestListener.onIOException:", paramIOException.getMessage());
  }

  public final void a(Exception paramException)
  {
    LoginActivity.postResult(activity, "IRequestListener.onUnknowException:", paramException.getMessage());
  }

  public final void a(MalformedURLException paramMalformedURLException) {
    LoginActivity.postResult(activity, "IRequestListener.onMalformedURLException", paramMalformedURLException.toString());
  }

  public final void a(SocketTimeoutException paramSocketTimeoutException) {
    LoginActivity.postResult(activity, "IRequestListener.SocketTimeoutException:", paramSocketTimeoutException.getMessage());
  }

  public final void a(ConnectTimeoutException paramConnectTimeoutException)
  {
    LoginActivity.postResult(activity, "IRequestListener.onConnectTimeoutException:", paramConnectTimeoutException.getMessage());
  }

  public final void a(JSONException paramJSONException) {
    LoginActivity.postResult(activity, "IRequestListener.onJSONException:", paramJSONException.getMessage());
  }

  public final void a(JSONObject paramJSONObject) {
    // postResult receives the full reply text before any field is read.
    LoginActivity.postResult(activity, "IRequestListener.onComplete:", paramJSONObject.toString());
    // The dialog is dismissed before parsing, so it closes even when a key turns out to be
    // missing.
    LoginActivity.dismissLoadingDialog(activity);
    try {
      // Posting the retry does not end this call; parsing continues right after it.
      if ((paramJSONObject.getInt("ret") == 100030) && (this.canRetry.booleanValue())) {
        QqRetryRunnable localQqRetryRunnable = new QqRetryRunnable(this);
        activity.runOnUiThread(localQqRetryRunnable);
      }
      // getString throws JSONException for a missing key, which skips the rest of the profile and
      // LoginTask.
      activity.photoUrl = paramJSONObject.getString("figureurl_qq_1");
      activity.nickname = paramJSONObject.getString("nickname");
      activity.gender = paramJSONObject.getString("gender");
      // Gender values other than the two matched strings are passed on unchanged.
      if (activity.gender.equals("男"))
        activity.gender = "0";
      else if (activity.gender.equals("女"))
        activity.gender = "1";
      activity.loginType = "qq";
      // AsyncTask must be executed on the UI thread, so LoginTask is started through
      // runOnUiThread.
      StartLoginTaskRunnable localStartLoginTaskRunnable = new StartLoginTaskRunnable(this);
      activity.runOnUiThread(localStartLoginTaskRunnable);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      // On a parse failure the raw reply is logged under the logintest tag.
      Log.e("logintest", paramJSONObject.toString());
    }
  }
}
