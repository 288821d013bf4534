/*
 * Asks the server to send a new verification code to the stored phone number, showing a loading
 * dialog during the request. On success it logs a statistics event and restarts the countdown that
 * locks the resend button; on failure it shows a generic toast unless the error is
 * OPERATION_FAILURE, in which case no message appears.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.AgainRegCodeRequest;

final class ResendCodeTask extends AsyncTask<String, Void, Object> {
    
    private boolean success;

    final PhoneRegisterActivity activity;
    
    private AgainRegCodeRequest request;
    
    private ResendCodeTask(PhoneRegisterActivity activity) {
        super();
        this.activity = activity;
        request = new AgainRegCodeRequest(activity);
    }

    ResendCodeTask(PhoneRegisterActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected Object doInBackground(String... params) {
        String uname = activity.phoneNumber;
        
        request.addParam("phone", uname);
        // The signature is computed over the phone number alone.
        request.addSignature(uname);
        
        boolean result = request.executeGet();
        success = result;
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.dismissLoading();
        if (success) {
            StatService.onEvent(activity, "reGetActiveCode", "");
            activity.countdownTimer.start();
        } else if (request.getErrorCode() != ErrorCode.OPERATION_FAILURE) {
            PhoneRegisterActivity.showResourceToast(activity);
        }
    }

    @Override
    protected void onPreExecute() {
        PhoneRegisterActivity.showLoadingDialog(activity);
    }

}
