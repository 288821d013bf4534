/*
 * Registers a third-party login with the server and then routes the user. onPreExecute shows the
 * activity's shared loading dialog and creates it on first use. doInBackground sends the nickname,
 * photo URL, gender, open id and login type already stored on LoginActivity, so callers must set
 * those fields before execute. onPostExecute dismisses the dialog, saves the session on success
 * and opens the screen named by MyApplication.getLastTab. It also shows a toast chosen by the
 * request's error code whenever there is one.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.api.OauthRegRequest;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.asklib.util.LoadingDialog;
import com.caldenex.expertlib.activitys.ConsultAskActivity;
import com.caldenex.expertlib.activitys.PlusAskActivity;

final class LoginTask extends AsyncTask {
  OauthRegRequest apiService;
  boolean success = false;
  final LoginActivity activity;

  private LoginTask(LoginActivity paramLoginActivity) {
    activity = paramLoginActivity;
    apiService = new OauthRegRequest(activity);
  }

  /**
   * The byte argument is ignored; this constructor only delegates to the private one.
   */
  LoginTask(LoginActivity paramLoginActivity, byte paramByte) {
    this(paramLoginActivity);
  }

  /**
   * Shows a short toast for a string resource id, centered vertically with no offset.
   */
  private void showToast(int paramInt) {
    Toast localToast = Toast.makeText(activity.getApplicationContext(), paramInt, Toast.LENGTH_SHORT);
    localToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    localToast.show();
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // Runs off the UI thread. The result is kept in success for onPostExecute, which ignores the
    // task's return value.
    this.success = this.apiService.register(this.activity.nickname, this.activity.photoUrl, this.activity.gender, this.activity.openId, this.activity.loginType);
    return null;
  }

  protected final void onPostExecute(Object paramObject) {
    // A failure to dismiss is printed and swallowed, so routing and error toasts still run.
    try {
      LoginActivity.dismissLoadingDialog(this.activity);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    if (this.success) {
      UserSession.savePreferences();
      // "plus" and "consultask" open their ask screens and "ChangePassword" opens
      // ChangePasswordActivity. Any other value only closes the login screen.
      if (MyApplication.getLastTab().equals("plus")) {
        Intent localIntent3 = new Intent();
        localIntent3.setClass(this.activity, PlusAskActivity.class);
        this.activity.startActivity(localIntent3);
        this.activity.finish();
      }
      else if (MyApplication.getLastTab().equals("consultask"))
      {
        Intent localIntent2 = new Intent();
        localIntent2.setClass(this.activity, ConsultAskActivity.class);
        this.activity.startActivity(localIntent2);
        this.activity.finish();
      }
      else if (MyApplication.getLastTab().equals("ChangePassword"))
      {
        Intent localIntent1 = new Intent();
        localIntent1.setClass(this.activity, ChangePasswordActivity.class);
        this.activity.startActivity(localIntent1);
      }
      this.activity.finish();
    }
    // This check does not depend on success: any non-null error picks a toast, and unlisted codes
    // fall back to the last resource id.
    if (this.apiService.getError() != null) {
      if (this.apiService.getError() == ErrorCode.SERVER_REPLY_USERNAMEERROR) {
        showToast(2131296540);
      } else if (this.apiService.getError() == ErrorCode.SERVER_REPLY_PASSWORDERROR) {
        showToast(2131296585);
      } else if (this.apiService.getError() == ErrorCode.USER_AUTHOR_ERROR) {
        showToast(2131296584);
      } else {
        showToast(2131296638);
      }
    }
  }

  protected final void onPreExecute()
  {
    // The dialog is stored on the activity, so one instance is built and then reused by later
    // login tasks.
    if (this.activity.loadingDialog == null)
      this.activity.loadingDialog = LoadingDialog.show(this.activity);
    this.activity.loadingDialog.show();
  }

  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
  }
}
