/*
 * Runs a two-step phone registration. The user enters a phone number and password, and a
 * background task requests a verification code. The screen then switches to a code panel where the
 * six-digit code is submitted. phoneStep records which panel is showing and is shared by the title
 * setup, the back key and static helpers that take the activity and change its panels, countdown,
 * dialog and toasts. saveLoginResult stores a successful JSON reply in UserSession and logs the
 * PushConnection in, and goToNextPage picks the next screen from MyApplication's last tab.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.asklib.api.PushConnection;
import com.caldenex.asklib.util.LoadingDialog;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.expertlib.activitys.ConsultAskActivity;
import com.caldenex.expertlib.activitys.PlusAskActivity;

import org.json.JSONObject;

public class PhoneRegisterActivity extends Activity implements View.OnClickListener {
    /**
     * 手机号
     */
    EditText phoneEdit;
    /**
     * 密码
     */
    private EditText passwordEdit;
    /**
     * 注册布局
     */
    LinearLayout registerPanel;
    /**
     * 验证码布局
     */
    LinearLayout codePanel;
    /**
     * 验证码编辑框
     */
    EditText codeEdit;
    /**
     * 返回按钮
     */
    private View backButton;

    /**
     * 验证码按钮
     */
    private TextView verifyCodeButton;

    /**
     * 注册按钮
     */
    private TextView registerButton;

    /**
     * 验证码重新发送
     */
    TextView resendButton;

    /**
     * 倒计时控件
     */
    TextView countdownText;

    /**
     * Set in onResume and cleared in onStop.
     */
    boolean resumed;
    /**
     * 倒计时
     */
    CodeCountDownTimer countdownTimer;
    /**
     * 电话号码
     */
    String phoneNumber;
    /**
     * 密码
     */
    String passwordText;

    /**
     * Created in onCreate; used to log in with the new user id.
     */
    private PushConnection pushConnection;

    /**
     * 是否为填写手机号步骤
     */
    boolean phoneStep = true;
    /**
     * 加载圈
     */
    LoadingDialog loadingDialog = null;

    /***
     * 设置手机号步骤的视图
     */
    private void setupPhoneStep() {
        // The title follows phoneStep. Running this again from onResume keeps the title in line
        // with the panel in view.
        if (phoneStep) {
            new TextViewSetter(this, R.id.bt_title, R.string.register_base);
        } else {
            new TextViewSetter(this, R.id.bt_title, R.string.register_verify_code);
        }
        backButton = findViewById(R.id.bt_back);
        // The on-screen back button always closes the activity. The back key, in the code step,
        // returns to the phone step instead.
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_cancel).setVisibility(View.INVISIBLE);
    }

    /**
     * 开始倒计时
     * @param step 1:注册步骤  2:验证码步骤
     */
    private void startCountdown(int step) {
        // Step 1 shows the first hint and any other value shows the second. The timer restarts on
        // each call, and PhoneRegisterHideTipRunnable is posted to run 5 seconds later.
        if (step == 1) {
            countdownText.setText(R.string.count_down_hint_1);
        } else {
            countdownText.setText(R.string.count_down_hint_2);
        }
        countdownText.setVisibility(View.VISIBLE);
        countdownTimer.start();
        new Handler().postDelayed(new PhoneRegisterHideTipRunnable(this), 5*1000);
    }

    /**
     * 居中显示提示
     */
    static void showCenterToast(PhoneRegisterActivity activity, String text) {
        // Uses the application context and centres the toast on screen.
        Toast toast = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 处理登录的结果
     */
    static boolean handleLoginResult(PhoneRegisterActivity activity, Object result) {
        return activity.saveLoginResult(result);
    }

    /**
     * 保存登录的结果
     */
    private boolean saveLoginResult(Object result) {
        boolean succeed = false;
        try {
            // A null result throws here and non-JSON text fails to parse; both are caught and
            // return false.
            JSONObject json = new JSONObject(result.toString());

            // optLong returns 0 for a missing or non-numeric userid. That counts as failure and
            // leaves UserSession unchanged.
            long userid = json.optLong("userid");
            if (userid != 0) {
                // On success the push connection logs in with the id. The phone number and
                // password taken by the last verify-code click are then stored, with
                // save-password, auto-login and login state 1, before the preferences are written.
                pushConnection.login(String.valueOf(userid));
                UserSession.setUserId(userid);
                UserSession.setUserName(phoneNumber);
                UserSession.setNickName(json.optString("nickname"));
                UserSession.setPhoto(json.optString("photo"));
                UserSession.setUserPassword(passwordText);
                UserSession.setSavePassword(true);
                UserSession.setAutoLogin(true);
                UserSession.setLoginState(1L);
                UserSession.savePreferences(); // 保存数据
                succeed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return succeed;
    }

    /**
     * Hides the keyboard using the phone field's window token.
     */
    final void dismissKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(phoneEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭对话框
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Clearing the reference lets showLoadingDialog build a new dialog next time.
            loadingDialog = null;
        }
    }

    /**
     * 标记为手机号步骤
     */
    static boolean markPhoneStep(PhoneRegisterActivity activity) {
        activity.phoneStep = true;
        // Always returns true after marking the phone step.
        return true;
    }

    /**
     * 重新开始手机号步骤的倒计时
     */
    static void restartPhoneCountdown(PhoneRegisterActivity activity) {
        activity.startCountdown(1);
    }

    /**
     * 切换到验证码步骤
     */
    static void showCodeStep(PhoneRegisterActivity activity) {
        // Switches to the code panel and sets phoneStep false, so the back key returns to the
        // phone panel. It then restarts the countdown with the second hint.
        new TextViewSetter(activity, R.id.bt_title, R.string.register_verify_code);
        activity.registerPanel.setVisibility(View.GONE);
        activity.codePanel.setVisibility(View.VISIBLE);
        activity.phoneStep = false;
        activity.startCountdown(2);
    }

    /**
     * 居中显示固定的提示
     */
    static void showResourceToast(PhoneRegisterActivity activity) {
        // Shows a fixed string resource centred on screen.
        Toast toast = Toast.makeText(activity.getApplicationContext(), 2131296638, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示加载圈
     */
    static void showLoadingDialog(PhoneRegisterActivity activity) {
        if (activity.loadingDialog == null) {
            // Created once and reused until dismissLoading clears it.
            activity.loadingDialog = LoadingDialog.show(activity);
        }
        activity.loadingDialog.show();
    }

    /**
     * 注册成功后跳转到来源对应的页面
     */
    static void goToNextPage(PhoneRegisterActivity activity) {
        // The plus and consultask tabs open their ask screens and close this one. ChangePassword
        // opens the password screen but leaves this one on the stack. Any other tab value does
        // nothing.
        if (MyApplication.getLastTab().equals("plus")) {
            Intent intent = new Intent();
            intent.setClass(activity, PlusAskActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (MyApplication.getLastTab().equals("consultask")) {
            Intent intent = new Intent();
            intent.setClass(activity, ConsultAskActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (MyApplication.getLastTab().equals("ChangePassword")) {
            Intent intent = new Intent();
            intent.setClass(activity, ChangePasswordActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_verify_code:
                boolean flag = true;
                //获取输入的号码和密码
                phoneNumber = phoneEdit.getText().toString();
                passwordText = passwordEdit.getText().toString();
                // Checks run in order and stop at the first failure: empty fields, then a phone
                // field not exactly 11 characters, then a password under 6. For example, a
                // 10-digit number with an 8-character password reports the phone error and sends
                // no request.
                if (phoneNumber.equals("") || passwordText.equals("")) {
                    Toast.makeText(this, getString(R.string.error_login_empty), Toast.LENGTH_SHORT).show();
                    flag = false;
                } else if (phoneEdit.length() != 11) {
                    //统计手机号码输入错误
                    StatService.onEvent(this, "phoneNumberError", "");
                    Toast.makeText(this, getString(R.string.input_phone_error), Toast.LENGTH_SHORT).show();
                    flag = false;
                } else if (passwordEdit.length() < 6) {
                    //统计密码输入错误
                    StatService.onEvent(this, "passwordError", "");
                    Toast.makeText(this, getString(R.string.password_count_errors), Toast.LENGTH_SHORT).show();
                    flag = false;
                }
                // Only valid input with an available network starts SubmitCodeTask.
                if (flag) {
                    //检测网络是否可用
                    if (new NetworkChecker(this).isAvailable()) {
                        //网络可用
                        new SubmitCodeTask(this, (byte) 0).execute("");
                    } else {
                        //网络不可用
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.network_unv, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                break;
            case R.id.bt_register:
                // The code must be exactly 6 characters before RegisterSubmitTask runs; any other
                // length shows the code error.
                if (codeEdit.length() == 6) {
                    //网络验证
                    if (new NetworkChecker(this).isAvailable()) {
                        new RegisterSubmitTask(this, (byte) 0).execute("");
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.network_unv, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {

                    Toast toast = Toast.makeText(getApplicationContext(), R.string.input_code_error, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.bt_resend_verify_code:
                //网络验证
                if (new NetworkChecker(this).isAvailable()) {
                    // Resending checks only the network, not the code field.
                    new ResendCodeTask(this, (byte) 0).execute("");
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.network_unv, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_register);
        // setupPhoneStep touches only the title bar, so it can run before the fields below are
        // looked up.
        setupPhoneStep();
        // 倒计时控件
        countdownTimer = new CodeCountDownTimer(this);
        // 网络连接
        pushConnection = new PushConnection(this);
        phoneEdit = (EditText) findViewById(R.id.et_login_phone_number);
        passwordEdit = (EditText) findViewById(R.id.et_password_setting);
        codeEdit = (EditText) findViewById(R.id.et_verify_code);
        // 注册面板
        registerPanel = (LinearLayout) findViewById(R.id.ll_register_top);
        // 验证码面板
        codePanel = (LinearLayout) findViewById(R.id.ll_code_top);
        // 倒计时文本
        countdownText = (TextView) findViewById(R.id.tv_code_hint);
        // 注册按钮
        registerButton = (TextView) findViewById(R.id.bt_register);
        // Each button is wired only when the layout provides it.
        if (registerButton != null) {
            registerButton.setOnClickListener(this);
        }
        // 验证码按钮
        verifyCodeButton = (TextView) findViewById(R.id.bt_verify_code);
        if (verifyCodeButton != null) {
            verifyCodeButton.setOnClickListener(this);
        }
        // 重新获取验证码按钮
        resendButton = (TextView) findViewById(R.id.bt_resend_verify_code);
        if (resendButton != null) {
            resendButton.setOnClickListener(this);
        }
        // Runs last because it uses countdownTimer and countdownText, both set above.
        startCountdown(1); //开始倒计时
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the code step, the back key restores the phone panel and title and restarts the first
        // countdown instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(phoneStep){
                finish();
            }else {
                phoneStep = true;
                new TextViewSetter(this, R.id.bt_title, R.string.register_base);
                registerPanel.setVisibility(View.VISIBLE);
                codePanel.setVisibility(View.GONE);
                startCountdown(1);
            }
        }
        // Returns true for every key, so no key event reaches the superclass.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        // resumed is set before the superclass call; setupPhoneStep then re-applies the title for
        // the current step.
        resumed = true;
        StatService.onResume(this);
        super.onResume();
        setupPhoneStep();
    }

    @Override
    public void onStop() {
        resumed = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Dismisses any loading dialog still showing before the activity is destroyed.
        dismissLoading();
        super.onDestroy();
    }
}
