/*
 * Sends a reset code request for the activity's phone number in the background, with the
 * activity's progress shown meanwhile. On success it swaps the phone step view for the code step
 * view and shows a tip, which HideTipRunnable hides five seconds later. An OPERATION_FAILURE shows
 * that error code's message, and any other failure calls showLoadFailed.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.ResetCodeRequest;
import com.caldenex.askforman.R;

/**
 * 向服务器发送验证码
 * 
 */
final class ForgetPasswordSendTask extends AsyncTask<Object, Object, Object> {
	final ForgetPasswordActivity activity;
	private ResetCodeRequest codeSender;
	private boolean succeeded;

	private ForgetPasswordSendTask(ForgetPasswordActivity activity) {
		this.activity = activity;
		this.codeSender = new ResetCodeRequest(activity);
	}

	ForgetPasswordSendTask(ForgetPasswordActivity activity, byte i) {
		this(activity);
	}

	protected final Object doInBackground(Object... params) {
		ResetCodeRequest codeSender = this.codeSender;
		String phone = this.activity.phone;

		codeSender.addParam("phone", phone);
		codeSender.setPhone(phone);
		succeeded = codeSender.send();

		return null;
	}

	protected final void onPreExecute() {
		activity.showProgress();
	}

	protected final void onPostExecute(Object result) {
		this.activity.dismissProgress();
		if (succeeded) {
			this.activity.phoneStepView.setVisibility(View.GONE);
			this.activity.codeStepView.setVisibility(View.VISIBLE);
			// tipText is looked up here and stored on the activity because HideTipRunnable reads
			// it from there.
			this.activity.tipText = (TextView) this.activity
					.findViewById(R.id.reset_tip_save);
			this.activity.tipText.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new HideTipRunnable(this), 5000L);
		} else if (codeSender.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
			this.activity.showMessage(codeSender.getErrorCode().getMessage());
		} else {
			activity.showLoadFailed();
		}
	}
}
