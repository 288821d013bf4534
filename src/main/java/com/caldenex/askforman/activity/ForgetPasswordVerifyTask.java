/*
 * Submits the phone, the entered code and the new password in the background to reset the
 * password. Success needs both the call's return value and isResultOk on its result. It then shows
 * a dialog with the phone and the new password, and both the dialog's OK and cancel paths close
 * the screen. Failure logs a StatService event and shows the OPERATION_FAILURE message, or
 * otherwise calls showLoadFailed.
 */
package com.caldenex.askforman.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.ResetPasswordRequest;
import com.caldenex.askforman.R;

/**
 * 向服务器验证并重置密码
 * 
 */
final class ForgetPasswordVerifyTask extends
		AsyncTask<Object, Object, Object> {
	final ForgetPasswordActivity activity;
	private ResetPasswordRequest verifier;
	private boolean verified;

	private ForgetPasswordVerifyTask(ForgetPasswordActivity activity) {
		this.verifier = new ResetPasswordRequest(activity);
		this.activity = activity;
	}

	ForgetPasswordVerifyTask(ForgetPasswordActivity activity, byte i) {
		this(activity);
	}

	protected final Object doInBackground(Object... params) {
		// The code is read from codeInput when the task runs, while phone and password come from
		// activity fields.
		verified = verifier.resetPassword(this.activity.phone, this.activity.codeInput
				.getText().toString(), this.activity.password);
		return null;
	}

	protected final void onPreExecute() {
		this.activity.showProgress();
	}

	protected final void onPostExecute(Object result) {
		this.activity.dismissProgress();
		if ((verified) && (this.activity.isResultOk(verifier.getResult()))) {
			// Success is recorded only when the screen was opened from login, but failures are
			// always recorded.
			if (this.activity.fromLogin) {
				StatService.onEvent(this.activity, "Login", "找回密码成功");
			}
			new AlertDialog.Builder(this.activity).setMessage(
					this.activity.getString(R.string.reset_password_verified_part1)
							+ this.activity.phone
							+ "\n"
							+ this.activity
									.getString(R.string.reset_password_verified_part2)
							+ this.activity.password)
					.setPositiveButton(R.string.button_ok,
							new ForgetPasswordConfirmListener(this))
					.setOnCancelListener(new ForgetPasswordCancelListener(this))
					.show();
		} else {
			StatService.onEvent(this.activity, "Login", "找回密码失败");
			if (verifier.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
				this.activity.showMessage(verifier.getErrorCode()
						.getMessage());
			} else {
				activity.showLoadFailed();
			}
		}
	}
}
