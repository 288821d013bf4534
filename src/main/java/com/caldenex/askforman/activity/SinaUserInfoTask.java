/*
 * Second step of the Weibo login, started by WeiboAuthListener. doInBackground sends a GET with
 * the uid and access token stored on LoginActivity. onPostExecute parses the raw response into
 * nickname, photo URL and gender, saves them to the activity's preferences and starts LoginTask
 * with loginType "sina". The shared loading dialog is shown in onPreExecute and dismissed before
 * parsing.
 */
package com.caldenex.askforman.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.caldenex.ask.api.WeiboUserInfoRequest;
import com.caldenex.asklib.util.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class SinaUserInfoTask extends AsyncTask {
  public WeiboUserInfoRequest apiClient;
  final LoginActivity activity;

  private SinaUserInfoTask(LoginActivity paramLoginActivity) {
    activity = paramLoginActivity;
    apiClient = new WeiboUserInfoRequest(activity);
  }

  SinaUserInfoTask(LoginActivity paramLoginActivity, byte paramByte) {
    this(paramLoginActivity);
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    WeiboUserInfoRequest localWeiboUserInfoRequest = this.apiClient;
    String str1 = this.activity.openId;
    String str2 = this.activity.accessToken;
    // openId holds the Weibo uid that WeiboAuthListener stored before starting this task.
    localWeiboUserInfoRequest.addParam("uid", str1);
    localWeiboUserInfoRequest.addParam("access_token", str2);
    // The response is not read here; onPostExecute takes it from getRawResponse.
    localWeiboUserInfoRequest.executeGet();
    return null;
  }

  protected final void onPostExecute(Object paramObject) {
    try {
      LoginActivity.dismissLoadingDialog(this.activity);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    try {
      // A body that is not a JSON object throws JSONException, which is printed and skips both the
      // preferences write and LoginTask.
      JSONObject localJSONObject = new JSONObject(this.apiClient.getRawResponse());
      // optString returns an empty string for a missing key, so a partial profile still goes on to
      // registration.
      this.activity.nickname = localJSONObject.optString("screen_name", "");
      this.activity.photoUrl = localJSONObject.optString("profile_image_url", "");
      this.activity.gender = localJSONObject.optString("gender", "");
      // "m" and "f" in either case become "0" and "1"; any other value, including empty, is kept
      // as is.
      if (activity.gender.equalsIgnoreCase("m"))
        activity.gender = "0";
      else if (activity.gender.equalsIgnoreCase("f"))
        activity.gender = "1";
      this.activity.loginType = "sina";
      SharedPreferences.Editor localEditor = this.activity.prefs.edit();
      localEditor.putString("nickname", this.activity.nickname);
      localEditor.putString("gender", this.activity.gender);
      localEditor.putString("photo", this.activity.photoUrl);
      // commit writes synchronously, so the preferences are saved before LoginTask starts.
      localEditor.commit();
      new LoginTask(this.activity, (byte) 0).execute(new String[] { "" });
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }

  protected final void onPreExecute()
  {
    if (this.activity.loadingDialog == null)
      this.activity.loadingDialog = LoadingDialog.show(this.activity);
    this.activity.loadingDialog.show();
  }

  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
  }
}
