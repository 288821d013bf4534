/*
 * Registers the phone number and password in the background, with a loading dialog shown before
 * and dismissed after the request. Success logs two statistics events and moves the activity to
 * its code-entry step; failure shows the server message for OPERATION_FAILURE or a generic toast.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.MbRegRequest;

/**
 * Sends the phone number and password, and only on success advances to the code step.
 */
final class SubmitCodeTask extends AsyncTask<String, Void, Object> {

  /**
   * Set in doInBackground and read in onPostExecute; starts false.
   */
  private boolean success;

  final PhoneRegisterActivity activity;
  
  private MbRegRequest request;
  
  private SubmitCodeTask(PhoneRegisterActivity activity) {
    super();
    this.activity = activity;
    request = new MbRegRequest(activity);
  }

  SubmitCodeTask(PhoneRegisterActivity activity, byte unused) {
    this(activity);
  }

  @Override
  protected Object doInBackground(String... params) {
    // Uses the phone number and password already stored on the activity, so those fields must be
    // set before execute.
    success = request.registerByPhone(activity.phoneNumber, activity.passwordText);
    return null;
  }

  @Override
  protected void onPostExecute(Object result) {
    activity.dismissLoading();
    if (success) {
      StatService.onEvent(activity, "registerNextBtnClick", "");
      StatService.onEvent(activity, "Register", "注册成功验证码提交");
      PhoneRegisterActivity.showCodeStep(activity);
    } else {
      if (request.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
        PhoneRegisterActivity.showCenterToast(activity, request.getErrorCode().getMessage());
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
