/*
 * Runs the login screen, which offers username/password login, QQ login and Weibo login, each
 * chosen in onClick by the id of the clicked view. onCreate must run first, because it assigns the
 * handler, prefs, tencent and ssoHandler fields that the click branches and postResult use. The
 * username and password fields are filled from UserSession and then from the "username"/"password"
 * intent extras. A password login copies both fields into username and password before starting
 * PasswordLoginTask. A Weibo login either reuses a profile cached in the "SinaoAuthInfo"
 * preferences and starts LoginTask, or begins a new SSO attempt whose results onActivityResult
 * forwards.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.b.a_2;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.asklib.util.LoadingDialog;
import com.caldenex.asklib.util.TextViewSetter;

/**
 * Shared state for the login screen. Both QQ and Weibo logins end up filling nickname, photo,
 * gender, openId and loginType before a LoginTask runs.
 */
public class LoginActivity extends Activity implements TextWatcher, OnClickListener {

    /**
     * Built once in onCreate and passed to every new Weibo auth object created in onClick.
     */
    private b_2 ssoHandler;
    boolean loginEnabled = true;
    boolean registerEnabled = true;
    private EditText userNameEdit;
    private EditText passwordEdit;
    private TextView forgetPasswordView;
    private TextView registerView;

    public View rootView = null;

    LoadingDialog loadingDialog = null;

    /**
     * Replaced in onCreate by getStringExtra, which returns null when the extra is absent, so both
     * fields can become null.
     */
    private String intentUsername = "";
    private String intentPassword = "";

    int loginMode = 0;

    /**
     * Stays null until the first fresh Weibo attempt; onActivityResult forwards results only once
     * it is set.
     */
    private a_2 weiboSsoAuth;


    /**
     * username and password are copied from the fields when the login button is clicked, just
     * before PasswordLoginTask starts.
     */
    String password;
    String username;
    String resultText;
    boolean rememberPassword = true, autoLogin = true;

    // 通过 handler 在主线程执行
    static void postResult(LoginActivity activity, String message, String detail) {
        // Needs onCreate to have run, since handler is null before then. Because handler was
        // created on the UI thread, a caller on a worker thread can use this.
        activity.handler.post(new DismissLoadingRunnable(activity, message, detail));
    }

    /**
     * Calling this twice does nothing the second time, because the field is null after the first
     * call, and the field is reset even if the dialog was already closed.
     */
    static void dismissLoadingDialog(LoginActivity activity) {
        if (activity.loadingDialog != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.loadingDialog = null;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*登陆回调函数*/
        if (requestCode != 2) {
            // Every request code except 2 goes to the tencent object, and the Weibo auth object
            // also gets every code, including 2, once an attempt exists.
            tencent.a(requestCode, resultCode, data);
        }

        if (weiboSsoAuth != null) {
            weiboSsoAuth.a(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View codes) {
        switch (codes.getId()) {
        case R.id.button_qq: {
            StatService.onEvent(this, "LoginActivitySate", "点击QQ登录");
            // A new dialog replaces the field on each QQ click and is not shown here.
            progressDialog = new ProgressDialog(this);

            // A false result from tencent.a() leads to the three-argument call with the scope list
            // and listener; a true result leads to the one-argument call.
            if (!tencent.a()) {
                LoginUserInfoListener listener = new LoginUserInfoListener(this);
                // All permission names go in one comma-separated string.
                String scope = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,"
                        + "upload_photo,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,"
                        + "get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
                tencent.a(this, scope, listener);
            } else {
                tencent.a(this);
            }
            break;
        }
        case R.id.button_weibo: {
            StatService.onEvent(this, "LoginActivitySate", "点击新浪登录");
            // With no launch intent for the Weibo client package, only a toast is shown and no
            // login starts.
            if (getPackageManager().getLaunchIntentForPackage("com.sina.weibo") == null) {
                Toast.makeText(this, "请下载新浪微博客户端", Toast.LENGTH_SHORT).show();
            } else {
                // A non-empty stored "Uid" skips authorization: the cached nickname, photo and
                // gender are loaded, loginType becomes "sina", and LoginTask starts with no
                // network check.
                if (!prefs.getString("Uid", "").equals("")) {
                    nickname = prefs.getString("nickname", "");
                    photoUrl = prefs.getString("photo", "");
                    gender = prefs.getString("gender", "");
                    loginType = "sina";
                    openId = prefs.getString("Uid", "");
                    new LoginTask(this, (byte) 0).execute("");
                } else {
                    // Only a fresh authorization checks connectivity first; offline, it shows a
                    // toast and creates no auth object.
                    if (new NetworkChecker(this).isNetworkAvailable()) {
                        weiboSsoAuth = new a_2(LoginActivity.this, ssoHandler);
                        weiboSsoAuth.a(new WeiboAuthListener(this));
                    } else {
                        Toast.makeText(this, R.string.net_not_connected, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
        }
        // 返回
        case R.id.back_button: {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    userNameEdit.getWindowToken(), android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS);
            // The keyboard is closed with the username field's window token before finishing.
            finish();
            break;
        }
        case R.id.forget_password: {
            StatService.onEvent(this, "LoginActivitySate",  getString(R.string.password_forgot));
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, ForgetPasswordActivity.class);
            MyApplication.setLastTab("login");
            startActivity(intent);
            // Finishing after startActivity removes this screen from the back stack, so Back from
            // the next screen does not return here.
            finish();
            break;
        }
        case R.id.tv_phone: {
            StatService.onEvent(this, "LoginActivitySate",  getString(R.string.phone_register));
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, PhoneRegisterActivity.class);
            startActivity(intent);
            finish();
            break;
        }
        // 登录
        case R.id.login_button: {
            StatService.onEvent(this, "LoginActivitySate",  getString(R.string.login_text));
            // Both fields must be non-empty; the length counts spaces, so a password of "  "
            // passes this check.
            if (userNameEdit.length() > 0 && passwordEdit.length() > 0) {
                username = userNameEdit.getText().toString();
                password = passwordEdit.getText().toString();
                new PasswordLoginTask(this, (byte) 0).execute("");

            } else {
                // An empty field gets a centered toast and starts no task.
                final Toast toast =
                        Toast.makeText(getApplicationContext(), R.string.login_empty_information, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            break;

        }
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        new TextViewSetter(this, R.id.top_bar_title, R.string.login_text);
        findViewById(R.id.back_button).setOnClickListener(this);
        ssoHandler = b_2.a("YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/info/advanced");
        // Private preferences whose "Uid", "nickname", "photo" and "gender" keys feed the cached
        // Weibo branch.
        prefs = getSharedPreferences("SinaoAuthInfo", MODE_PRIVATE);
        userNameEdit = (EditText) findViewById(R.id.login_username);
        if (!UserSession.getUserPassword().equals(""))
            userNameEdit.setText(UserSession.getUserName());
        passwordEdit = (EditText) findViewById(R.id.login_pwd);
        if (UserSession.isSavePassword() && intentPassword.equals("")) {
            passwordEdit.setText(UserSession.getUserPassword());
        }
        // 由其他页面传入的用户名和密码
        Intent mtent = getIntent();
        intentUsername = mtent.getStringExtra("username");
        intentPassword = mtent.getStringExtra("password");
        // The extras replace the field values only when both are non-null and non-empty. For
        // example, a username passed alone is ignored completely.
        if (intentUsername != null && intentPassword != null && !intentUsername.equals("")
                && !intentPassword.equals("")) {
            userNameEdit.setText(intentUsername);
            passwordEdit.setText(intentPassword);
        }

        forgetPasswordView = (TextView) findViewById(R.id.forget_password);
        // The null check lets a layout omit this view, whereas tv_phone below is used without a
        // check and must exist.
        if (forgetPasswordView != null)
            forgetPasswordView.setOnClickListener(this);
        // 手机快速注册
        registerView = (TextView) findViewById(R.id.tv_phone);
        registerView.setOnClickListener(this);

        userNameEdit = (EditText) findViewById(R.id.login_username);

        // 登陆按钮
        TextView submitBtn = (TextView) findViewById(R.id.login_button);
        if (submitBtn != null)
            submitBtn.setOnClickListener(this);

        // 光标移到用户名末尾
        CharSequence text = userNameEdit.getText();
        // The cursor moves only if the text is a Spannable, which an EditText's Editable is.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }

        tencent = Tencent.a("YOUR_QQ_APP_ID", getApplicationContext());
        // Created on the UI thread, so LoginMessageCallback and the runnables from postResult run
        // there.
        handler = new Handler(new LoginMessageCallback(this));
        qqLoginButton = findViewById(R.id.button_qq);
        qqLoginButton.setOnClickListener(this);
        weiboLoginButton = findViewById(R.id.button_weibo);
        weiboLoginButton.setOnClickListener(this);

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call so the stats service sees each visible period.
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    Handler handler;
    SharedPreferences prefs;

    Dialog progressDialog;

    String nickname;
    String photoUrl;
    String gender;
    String openId;
    String accessToken;
    Tencent tencent;

    String loginType;

    private View qqLoginButton;
    private View weiboLoginButton;

}
