/*
 * Signs in with the username and password held by LoginActivity, passing its rememberPassword and
 * autoLogin flags to LoginRequest.login off the UI thread. onPreExecute shows the activity's
 * shared loading dialog. onPostExecute dismisses it, then either saves the session and opens the
 * screen named by MyApplication.getLastTab, or shows a toast chosen by the error code. Each
 * completed run logs one Login event to StatService, labelled with the outcome word.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.login.LoginRequest;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.asklib.util.LoadingDialog;
import com.caldenex.expertlib.activitys.ConsultAskActivity;
import com.caldenex.expertlib.activitys.PlusAskActivity;

final class PasswordLoginTask extends AsyncTask {
  public LoginRequest loginService;
  boolean success = false;
  final LoginActivity activity;

  private PasswordLoginTask(LoginActivity paramLoginActivity) {
    activity = paramLoginActivity;
    loginService = new LoginRequest(activity);
  }

  /**
   * The byte argument is ignored; this constructor only delegates to the private one.
   */
  PasswordLoginTask(LoginActivity paramLoginActivity, byte paramByte) {
    this(paramLoginActivity);
  }

  private void showToast(int paramInt) {
    Toast localToast = Toast.makeText(activity.getApplicationContext(), paramInt, Toast.LENGTH_SHORT);
    // Places the toast mid-screen.
    localToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    localToast.show();
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // Only the boolean result is kept here; the failure reason is read later through getError.
    this.success = this.loginService.login(this.activity.username, this.activity.password, this.activity.rememberPassword, this.activity.autoLogin);
    return null;
  }

  protected final void onPostExecute(Object paramObject) {
    try {
      // A failure to dismiss is printed and swallowed, so routing, toasts and logging still
      // happen.
      LoginActivity.dismissLoadingDialog(this.activity);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    String str;
    if (this.success)
    {
      // Becomes the label of the Login event logged at the end.
      str = "成功";
      UserSession.savePreferences();
      // Logs a remberPasswordState event with an empty label on every successful login.
      StatService.onEvent(this.activity, "remberPasswordState", "");
      // getLastTab must not return null, since equals is called on it; any other target just
      // closes the login screen.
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
    else
    {
      // The error is appended to the label when there is one. With no error the label is the
      // failure word plus a trailing space.
      str = this.loginService.getError() != null ? "失败 " + this.loginService.getError() : "失败 ";
      if (this.loginService.getError() == ErrorCode.SERVER_REPLY_USERNAMEERROR)
        showToast(2131296540);
      else if (this.loginService.getError() == ErrorCode.SERVER_REPLY_PASSWORDERROR)
        showToast(2131296585);
      else if (this.loginService.getError() == ErrorCode.USER_AUTHOR_ERROR)
        showToast(2131296584);
      else if (this.loginService.getError() == ErrorCode.OPERATION_FAILURE) {
        // For OPERATION_FAILURE the toast shows the error's own getMessage text instead of a
        // string resource, placed like showToast's toasts.
        Toast localToast = Toast.makeText(this.activity.getApplicationContext(), this.loginService.getError().getMessage(), Toast.LENGTH_SHORT);
        localToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        localToast.show();
      } else {
        // Any other code, including a null error, gets the last resource id.
        showToast(2131296638);
      }
    }
    // Runs after both branches, so every completed task logs exactly one Login event.
    StatService.onEvent(this.activity, "Login", str);
  }

  protected final void onPreExecute()
  {
    // The dialog is kept on the activity field shared with the other login tasks, so it is created
    // once per activity.
    if (this.activity.loadingDialog == null)
      this.activity.loadingDialog = LoadingDialog.show(this.activity);
    this.activity.loadingDialog.show();
  }

  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
  }
}
