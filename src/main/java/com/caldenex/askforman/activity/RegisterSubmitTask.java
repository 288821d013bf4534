/*
 * Submits the phone number and the entered verification code to activate the account, between a
 * loading dialog opened in onPreExecute and closed in onPostExecute. The background step only
 * records whether the request succeeded; onPostExecute then lets the activity process the
 * response, and on success shows a dialog with the phone number and password whose two exits both
 * finish the activity. Failures show the server message for OPERATION_FAILURE and a generic toast
 * otherwise.
 */
package com.caldenex.askforman.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.ActivateRequest;
import com.caldenex.askforman.R;

final class RegisterSubmitTask extends AsyncTask<String, Void, Object> {

  /**
   * Written on the background thread and read in onPostExecute, which AsyncTask runs after
   * doInBackground.
   */
  private boolean success;

  final PhoneRegisterActivity activity;
  
  private ActivateRequest registerRequest;
  
  private RegisterSubmitTask(PhoneRegisterActivity activity) {
    super();
    this.activity = activity;
    this.registerRequest = new ActivateRequest(activity);
  }

  RegisterSubmitTask(PhoneRegisterActivity activity, byte unused) {
    this(activity);
  }

  @Override
  protected Object doInBackground(String... params) {
    String uname = activity.phoneNumber;
    String passwd = activity.codeEdit.getText().toString();
    
    registerRequest.addParam("phone", uname);
    registerRequest.addParam("code", passwd);
    // The signature covers the phone followed by the code, in the same order as the params.
    registerRequest.addSignature(uname + passwd);
    
    boolean result = registerRequest.executeGet();
    success = result;
    return null;
  }

  @Override
  protected void onPostExecute(Object result) {
    activity.dismissLoading();
    // Short-circuit: handleLoginResult runs only after a successful request; if it returns false,
    // the failure branch below runs instead.
    if (success && PhoneRegisterActivity.handleLoginResult(activity, registerRequest.getData().toString())) {
      StatService.onEvent(activity, "registerSuccessNub", "");
      StatService.onEvent(activity, "Register", "注册成功");
      // The dialog is shown only while the activity is resumed, so a registration finishing in the
      // background logs success but shows nothing.
      if (activity.resumed) {
        new AlertDialog.Builder(activity)
        .setMessage(activity.getString(R.string.register_dialog_message) + "\n" 
            + activity.getString(R.string.register_hint_phone)+ activity.phoneNumber 
            + "\n" +  activity.getString(R.string.register_hint_password)+ activity.passwordText)
        .setPositiveButton(R.string.register_button_ok, new RegisterDialogOkListener(this))
        .setOnCancelListener(new RegisterDialogCancelListener(this))
        .show();
      }
    } else {
      StatService.onEvent(activity, "Register", "注册失败");
      if (registerRequest.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
        PhoneRegisterActivity.showCenterToast(activity, registerRequest.getErrorCode().getMessage());
      } else {
        PhoneRegisterActivity.showResourceToast(activity);
      }
    }
  }

  @Override
  protected void onPreExecute() {
    PhoneRegisterActivity.showLoadingDialog(activity);
  }
  
}
