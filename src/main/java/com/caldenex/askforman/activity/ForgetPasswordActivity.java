/*
 * Runs a two-step password reset: the first step takes a phone number and starts
 * ForgetPasswordSendTask, and the second takes a new password twice and starts
 * ForgetPasswordVerifyTask. The codeStepShown flag is shared by the title back button and the
 * hardware back key, so both decide the same way between going back to the phone step and leaving
 * for LoginActivity. The phone and password fields are captured during validation and read later
 * by isResultOk, which stores them in UserSession only when the answer carries a non-zero user id.
 * showProgress and dismissProgress share one LoadingDialog, and onDestroy clears it.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.asklib.api.PushConnection;
import com.caldenex.asklib.util.LoadingDialog;
import com.caldenex.expertlib.activitys.ConsultAskActivity;
import com.caldenex.expertlib.activitys.PlusAskActivity;
import com.caldenex.expertlib.util.ViewTextSetter;

import org.json.JSONObject;

/**
 * 忘记密码页面
 *
 */
public class ForgetPasswordActivity extends Activity implements View.OnClickListener {
	private View backButton;
	private EditText phoneInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	EditText codeInput;
	private TextView submitButton;
	private TextView sendCodeButton;
	View phoneStepView;
	View codeStepView;

	private PushConnection pushConnection;

	/**
	 * Becomes true as soon as the send task is started, before any answer arrives. Both back paths
	 * read it to choose between returning to the phone step and leaving the screen.
	 */
	private boolean codeStepShown = false;

	/**
	 * Captured when the code is requested and saved later as the user name by isResultOk, so it
	 * must be set before a verify result is handled.
	 */
	String phone;
	String password;

	LoadingDialog loadingDialog = null;
	TextView tipText;
	boolean fromLogin;

	/**
	 * Uses the new-password field's window token, so it works only after onCreate has bound that
	 * field.
	 */
	void hideSoftInput() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(newPasswordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// On the second step, back only swaps the step views and stays on this screen. On the
			// first step it opens LoginActivity, hides the keyboard and finishes.
			case R.id.title_back_btn: {
				// 判断是第一步还是第二步
				if (codeStepShown) {
					// 显示第一步
					codeStepView.setVisibility(View.GONE);
					phoneStepView.setVisibility(View.VISIBLE);
					codeStepShown = false;
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					final InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(
							ForgetPasswordActivity.this.newPasswordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					finish();
				}
			}
			break;
			case R.id.reg_send_code_btn: {
				phone = phoneInput.getText().toString();
				boolean checkSuccess = true;
				// 检测电话号码
				if (phone.equals("")) {
					checkSuccess = false;
					Toast toast = Toast.makeText(getApplicationContext(), R.string.warning_phone_null, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else if (phone.length() == 11) {

				} else {
					checkSuccess = false;
					Toast toast = Toast.makeText(getApplicationContext(), R.string.warning_wrong_phone, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

				if (checkSuccess) {
					// 发送手机号
					ForgetPasswordSendTask task = new ForgetPasswordSendTask(this, (byte) 0);
					task.execute("");
					codeStepShown = true;
				}
			}
			break;
			case R.id.password_submit_btn: {
				boolean checkSuccess = true;

				// 检查密码是否为空
				if (newPasswordInput.length() == 0) {
					Toast toast = Toast.makeText(getApplicationContext(), R.string.warning_password_null, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					checkSuccess = false;
				} else if (newPasswordInput.length() > 0 && newPasswordInput.length() < 6) {
					// 检查密码长度是否小于6位
					Toast toast = Toast.makeText(getApplicationContext(), R.string.warning_password_length, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					checkSuccess = false;
				}
				// 检查确认密码
				if (checkSuccess) {
					String comfirm = confirmPasswordInput.getText().toString();
					String signup = newPasswordInput.getText().toString();
					// The comparison is exact and case-sensitive, so "Abc123" and "abc123" do not
					// match.
					if (comfirm.equals(signup)) {
						// Kept only when both fields match; isResultOk later saves this
						// value to UserSession.
						password = confirmPasswordInput.getText().toString();
						checkSuccess = true;
					} else {
						Toast toast = Toast.makeText(getApplicationContext(), R.string.warning_unmatched_password, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						checkSuccess = false;
					}
				}
				if (checkSuccess) {
					// Verification starts only when the password is at least 6 characters and
					// matches the confirm field.
					new ForgetPasswordVerifyTask(this, (byte) 0).execute("");
				}
			}
			break;
			default:
				break;
		}
	}

	/**
	 * Uses the same centred, short toast style as the inline validation warnings.
	 */
	void showMessage(String message) {
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	void showLoadFailed() {
		Toast toast = Toast.makeText(getApplicationContext(), 2131296638, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * One dialog is reused until dismissProgress drops it; the next call then creates a new
	 * one.
	 */
	void showProgress() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.show(this);
		}
		loadingDialog.show();
	}

	// 根据进入来源跳转到相应页面
	void openNextPage() {
		if (MyApplication.getLastTab().equals("plus")) {
			Intent intent = new Intent();
			intent.setClass(this, PlusAskActivity.class);
			startActivity(intent);
			finish();
		} else if (MyApplication.getLastTab().equals("consultask")) {
			Intent intent = new Intent();
			intent.setClass(this, ConsultAskActivity.class);
			startActivity(intent);
			finish();
		} else if (MyApplication.getLastTab().equals("ChangePassword")) {
			Intent intent = new Intent();
			intent.setClass(this, ChangePasswordActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		// Created here because isResultOk calls login on it, so a result must not be handled
		// before onCreate.
		pushConnection = new PushConnection(this);
		fromLogin = "login".equals(MyApplication.getLastTab());
		new ViewTextSetter(this, R.id.activity_title, R.string.forget_pwd_btn);
		backButton = findViewById(R.id.title_back_btn);
		backButton.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.password_submit_btn);
		submitButton.setOnClickListener(this);
		sendCodeButton = (TextView) findViewById(R.id.reg_send_code_btn);
		sendCodeButton.setOnClickListener(this);

		phoneInput = (EditText) findViewById(R.id.reg_phone_input);
		phoneStepView = findViewById(R.id.phone_step_view);
		codeStepView = findViewById(R.id.code_step_view);

		newPasswordInput = (EditText) findViewById(R.id.password_new_input);
		confirmPasswordInput = (EditText) findViewById(R.id.password_confirm_input);
		codeInput = (EditText) findViewById(R.id.reg_sms_code_input);
	}

	/**
	 * Mirrors the title back button but does not hide the keyboard. It returns true, so the
	 * default back handling never finishes the activity on its own.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断是第一步还是第二步
			if (codeStepShown) {
				// 显示第一步
				codeStepView.setVisibility(View.GONE);
				phoneStepView.setVisibility(View.VISIBLE);
				codeStepShown = false;
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Dismisses first so no dialog is left showing over a window that is going away.
		dismissProgress();
		super.onDestroy();
	}

	/**
	 * Dismisses the dialog if it shows and drops the reference.
	 */
	final void dismissProgress() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}

	/**
	 * Success means the JSON text of result has a non-zero "userid". A missing field reads as 0,
	 * and any exception while parsing or saving gives false. On success, push login runs before
	 * the session (phone as user name, the answer's nickname and photo, saved password, auto login) is stored.
	 */
	final boolean isResultOk(Object result) {
		boolean succeeded;
		try {
			JSONObject jsonObject = new JSONObject(result.toString());
			// optLong returns 0 for a missing or non-numeric value. For example, {"userid":"abc"}
			// gives 0 and the method returns false, while {"userid":1024} passes.
			long userId = jsonObject.optLong("userid");
			if (userId != 0L) {
				// Push login happens before anything is stored. If it throws, no session field is
				// written and the method returns false.
				pushConnection.login(String.valueOf(userId));
				UserSession.setUserId(userId);
				UserSession.setUserName(phone);
				UserSession.setNickName(jsonObject.optString("nickname"));
				UserSession.setPhoto(jsonObject.optString("photo"));
				UserSession.setUserPassword(password);
				UserSession.setSavePassword(true);
				UserSession.setAutoLogin(true);
				UserSession.setLoginState(1L);
				// Called after every field is set, so the stored preferences hold the full session
				// at once.
				UserSession.savePreferences();
				succeeded = true;
			} else {
				succeeded = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			succeeded = false;
		}
		return succeeded;
	}
}
