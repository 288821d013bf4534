/*
 * Drives the account screens through a PersonalCenterActivity started before each test, using
 * AppStart.follow to reach each screen the clicks open. The covered flows are phone registration
 * with an SMS code, failed logins, a password change, a forgotten-password reset, a nickname edit,
 * and QQ and Weibo sign-in. The static helpers confirm and logIn are also used by
 * PersonalCentreTest. Codes and user rows are read straight from the stub server's stored users,
 * which stand in for real SMS delivery.
 */
package com.caldenex.askforman;

import static com.caldenex.expertlib.activitys.Ui.type;
import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.caldenex.expertlib.activitys.Ui;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.activity.*;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	server.Server srv;
	/**
	 * The controller is kept so a test can pause and resume the centre, which makes it reload the
	 * user shown in its header.
	 */
	org.robolectric.android.controller.ActivityController<PersonalCenterActivity> shown;
	PersonalCenterActivity centre;

	@Before
	public void setUp() throws Exception {
		// Ui.start returns the stub server, whose stored rows the tests read and check.
		srv = com.caldenex.expertlib.activitys.Ui.start();
		centre = (shown = Robolectric.buildActivity(PersonalCenterActivity.class).setup()).get();
	}

	static void confirm() {
		// Clicks the positive button of the newest dialog and then idles the main looper, so work
		// posted by the click handler runs before the next assertion.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	LoginActivity openLogin() throws Exception {
		// While logged out, the user item opens the login screen.
		return (LoginActivity) AppStart.follow(centre, centre.findViewById(R.id.userItem));
	}

	static void logIn(LoginActivity login, String user, String password) throws Exception {
		type(login, R.id.login_username, user);
		type(login, R.id.login_pwd, password);
		// Clearing toasts first means the wait below only sees a toast from this attempt.
		ShadowToast.reset();
		login.findViewById(R.id.login_button).performClick();
		// A successful login finishes the activity, and a failed one shows a toast; either ends
		// the wait.
		until(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
	}

	void logOut() {
		centre.findViewById(R.id.logoutButton).performClick();
		confirm();
	}

	@Test
	public void registerByPhoneActivateWithTheSmsCodeThenLogIn() throws Exception {
		LoginActivity login = openLogin();
		// Empty fields are refused with a toast and the screen stays open.
		logIn(login, "", "");
		assertEquals(login.getString(R.string.login_empty_information), ShadowToast.getTextOfLatestToast());
		PhoneRegisterActivity register = (PhoneRegisterActivity) AppStart.follow(login, login.findViewById(R.id.tv_phone));
		type(register, R.id.et_login_phone_number, "13800000001");
		type(register, R.id.et_password_setting, "secret1");
		register.findViewById(R.id.bt_verify_code).performClick();
		// The code entry row appears only after the request for an SMS code has succeeded.
		until(() -> register.findViewById(R.id.ll_code_top).getVisibility() == View.VISIBLE);
		// The code the server generated is read from its stored user row.
		JSONObject user = srv.find("users", "user", "13800000001");
		type(register, R.id.et_verify_code, user.optString("code"));
		register.findViewById(R.id.bt_register).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Registering logs the new user in before the confirmation dialog is closed.
		assertFalse(UserSession.isLoggedOut());
		assertEquals(user.optLong("userid"), UserSession.getUserId());
		confirm();
		assertTrue(register.isFinishing());
		shown.pause().resume();
		assertEquals("13800000001", ((TextView) centre.findViewById(R.id.nameView)).getText().toString());
		PersonalInfoActivity info = (PersonalInfoActivity) AppStart.follow(centre, centre.findViewById(R.id.userItem));
		// the profile shows a nickname's first 10 characters
		assertEquals(user.optString("nickname").substring(0, 10), ((EditText) info.findViewById(R.id.et_name)).getText().toString());
		logOut();
		assertTrue(UserSession.isLoggedOut());
		assertEquals("请登录", ((TextView) centre.findViewById(R.id.nameLabel)).getText().toString());
		LoginActivity again = openLogin();
		logIn(again, "13800000001", "secret1");
		assertTrue(again.isFinishing());
		assertEquals(user.optLong("userid"), UserSession.getUserId());
	}

	@Test
	public void wrongPasswordOrUnknownUserStaysOnTheLoginScreen() throws Exception {
		LoginActivity login = openLogin();
		logIn(login, "13900000001", "wrong!");
		// Each failure leaves its own toast, so a wrong password and an unknown user are told
		// apart by different strings.
		assertEquals(login.getString(2131296585), ShadowToast.getTextOfLatestToast());
		logIn(login, "13911111111", "123456");
		assertEquals(login.getString(2131296540), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertTrue(UserSession.isLoggedOut());
	}

	@Test
	public void changePasswordFromSettingsThenLogInWithTheNewOne() throws Exception {
		// The fixture user with this phone number and password exists on the server.
		logIn(openLogin(), "13900000001", "123456");
		Activity settings = AppStart.follow(centre, centre.findViewById(R.id.settingsItem));
		ChangePasswordActivity change = (ChangePasswordActivity) AppStart.follow(settings, settings.findViewById(R.id.tvChangePwd));
		type(change, R.id.old_password_input, "123456");
		type(change, R.id.new_password_input, "abcdef");
		type(change, R.id.password_input, "abcdef");
		change.findViewById(R.id.submit_button).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		confirm();
		assertTrue(change.isFinishing());
		logOut();
		LoginActivity login = openLogin();
		logIn(login, "13900000001", "abcdef");
		assertTrue(login.isFinishing());
	}

	@Test
	public void resetAForgottenPasswordWithTheSmsCode() throws Exception {
		LoginActivity login = openLogin();
		ForgetPasswordActivity forget = (ForgetPasswordActivity) AppStart.follow(login, login.findViewById(R.id.forget_password));
		type(forget, R.id.reg_phone_input, "13900000002");
		forget.findViewById(R.id.reg_send_code_btn).performClick();
		until(() -> forget.findViewById(R.id.code_step_view).getVisibility() == View.VISIBLE);
		type(forget, R.id.reg_sms_code_input, srv.find("users", "user", "13900000002").optString("code"));
		type(forget, R.id.password_new_input, "newpass");
		type(forget, R.id.password_confirm_input, "newpass");
		forget.findViewById(R.id.password_submit_btn).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Resetting the password also logs in the account that owns the phone number, user 1002.
		assertEquals(1002, UserSession.getUserId());
		confirm();
		assertTrue(forget.isFinishing());
		logOut();
		logIn(login = openLogin(), "13900000002", "newpass");
		assertTrue(login.isFinishing());
	}

	@Test
	public void changeTheNicknameInPersonalInfo() throws Exception {
		logIn(openLogin(), "13900000001", "123456");
		PersonalInfoActivity info = (PersonalInfoActivity) AppStart.follow(centre, centre.findViewById(R.id.userItem));
		// The first click on bt_edit makes the name editable, and the second one saves it.
		info.findViewById(R.id.bt_edit).performClick();
		type(info, R.id.et_name, "老王");
		info.findViewById(R.id.bt_edit).performClick();
		// The session's nickname changes only after the server has accepted the save, so the test
		// polls for it.
		until(() -> "老王".equals(UserSession.getNickName()));
		assertEquals("老王", srv.find("users", "userid", "1001").optString("nickname"));
		info = (PersonalInfoActivity) AppStart.follow(centre, centre.findViewById(R.id.userItem));
		assertEquals("老王", ((EditText) info.findViewById(R.id.et_name)).getText().toString());
	}

	@Test
	public void qqSignInRegistersTheOpenIdThroughOauthReg() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.button_qq).performClick();
		until(login::isFinishing);
		// QQ sign-in finishes without any user input here, and the server stores the new user
		// under the openid with a qq: prefix.
		JSONObject user = srv.find("users", "openid", "qq:QQ-OPENID-0001");
		assertEquals(user.optLong("userid"), UserSession.getUserId());
		assertEquals("QQ user", UserSession.getNickName());
	}

	@Test
	public void weiboSignInLogsInANewUserNamedByTheWeiboUserInfo() throws Exception {
		// Registers the Weibo package and its splash activity with the package manager before the
		// Weibo button is clicked.
		Ui.installApp("com.sina.weibo", "com.sina.weibo.SplashActivity");
		LoginActivity login = openLogin();
		login.findViewById(R.id.button_weibo).performClick();
		until(login::isFinishing);
		JSONObject user = srv.find("users", "openid", "sina:1000000001");
		assertEquals(user.optLong("userid"), UserSession.getUserId());
		PersonalInfoActivity info = (PersonalInfoActivity) AppStart.follow(centre, centre.findViewById(R.id.userItem));
		assertEquals("微博小王", ((EditText) info.findViewById(R.id.et_name)).getText().toString());
	}
}
