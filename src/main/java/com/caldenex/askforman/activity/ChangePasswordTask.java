/*
 * Submits a password change built from the activity's old-password and confirm inputs. On success
 * it saves the new password to preferences and shows a dialog; otherwise it shows a toast.
 * onPreExecute shows a loading dialog, doInBackground builds and sends the request, and
 * onPostExecute dismisses the dialog before acting on the outcome. The constructor that takes a
 * byte is the only one callable from outside, and its byte is ignored.
 */
package com.caldenex.askforman.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.api.UpdatePasswordRequest;
import com.caldenex.asklib.util.LoadingDialog;

/**
* 修改密码
*/

final class ChangePasswordTask extends AsyncTask {

    /**
     * Owning screen. It supplies both inputs, and the two dialog listeners reach it through this
     * field to finish it.
     */
    final ChangePasswordActivity activity;

    /**
     * Created once per task. An AsyncTask instance can be executed only once, so every change
     * request needs a new task.
     */
    UpdatePasswordRequest httpHelper;

    LoadingDialog progressDialog;

    /**
     * Set from submit() on the worker thread and read in onPostExecute. It starts false, so
     * anything short of a true submit is treated as failure.
     */
    boolean success;

    private ChangePasswordTask(ChangePasswordActivity changepasswordactivity) {
        success = false;
        activity = changepasswordactivity;
        httpHelper = new UpdatePasswordRequest(changepasswordactivity);
    }

    ChangePasswordTask(ChangePasswordActivity changepasswordactivity, byte unused) {
        this(changepasswordactivity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        UpdatePasswordRequest httphelper = httpHelper;
        String oldPassword = activity.oldPasswordInput.getText().toString();
        // The value sent as the new password is read from the confirm input.
        String newPassword = activity.confirmPasswordInput.getText().toString();
        httphelper.addParam("uid", String.valueOf(UserSession.getUserId()));
        httphelper.addParam("password", oldPassword);
        httphelper.addParam("newpassword", newPassword);
        // The signature input is the uid, the old password and the new password joined with no
        // separator. For example, uid 42, old abc123 and new xyz789 give 42abc123xyz789.
        httphelper.addSignature((new StringBuilder(String.valueOf(UserSession.getUserId())))
                .append(oldPassword).append(newPassword).toString());
        success = httphelper.submit();
        return null;
    }

    @Override
    protected final void onProgressUpdate(Object values[]) {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The loading dialog is dismissed and cleared first, so it never stays over the result
        // dialog or toast.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (success) {
            // The new password is written under userPassWord in the xywyClient preferences. commit
            // is synchronous, so loadPreferences afterwards sees the stored value.
            SharedPreferences.Editor editor = activity.getSharedPreferences(
                    "xywyClient", Context.MODE_PRIVATE).edit();
            editor.putString("userPassWord", activity.confirmPasswordInput.getText().toString());
            editor.commit();
            UserSession.loadPreferences();
            StatService.onEvent(activity, "ChangePassword", "修改密码成功");
            // The dialog is built only while the activity is resumed, because showing a dialog on
            // a finished activity can throw. Its message puts the account token and the new
            // password on separate lines.
            if (activity.resumed) {
                (new AlertDialog.Builder(activity))
                        .setMessage(
                                (new StringBuilder(String.valueOf(activity
                                        .getString(2131296739)))).append("\n")
                                        .append(activity.getString(2131296523)).append(
                                                new StringBuilder(" ").append(activity.userToken)
                                                        .append("\n").append(
                                                                activity.getString(2131296524))
                                                        .append(new StringBuilder(" ").append(
                                                                activity.confirmPasswordInput
                                                                        .getText().toString())
                                                                .toString()).toString()))
                        .setPositiveButton(2131296632,
                                new ChangePasswordDismissListener(this))
                        .setOnCancelListener(new ChangePasswordCancelListener(this)).show();
            }
        } else {
            StatService.onEvent(activity, "ChangePassword", "修改密码失败");
            httpHelper.getErrorCode();
            ErrorCode errorCode = ErrorCode.OPERATION_FAILURE;
            // Every failure shows the same toast, whatever error code the request holds.
            Toast.makeText(activity, activity.getString(2131296596), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        // An existing dialog is reused. onPostExecute nulls the field, so the next run creates a
        // new one.
        if (progressDialog == null)
            progressDialog = LoadingDialog.show(activity);
        progressDialog.show();

    }
}
