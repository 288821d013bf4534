/*
 * Shows the settings screen: title, back button, rows for changing the password, about and
 * disclaimer, and a push toggle. onCreate binds each row to onClick, which logs a SettingClick
 * event and starts the matching activity. The password row and its divider are removed when there
 * is no user id. A user who is logged out with no saved password is sent to LoginActivity instead
 * of the password screen.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.TextViewSetter;

public class SettingsActivity extends Activity implements View.OnClickListener
{
    private View changePasswordItem;
    private View aboutItem;
    private View statementItem;
    private ToggleButton pushToggle;

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tvChangePwd: {
                // When logged out with no saved password, the last tab is set to ChangePassword
                // and LoginActivity opens. Otherwise the click is logged and
                // ChangePasswordActivity opens directly.
                if (UserSession.isLoggedOut() && !UserSession.isSavePassword()) {
                    MyApplication.setLastTab("ChangePassword");
                    final String string = this.getString(R.string.xywy_account_pwd_null);
                    // Builds a toast_view layout and fills it with the two empty-password
                    // messages.
                    View inflate = ((LayoutInflater)this.getApplicationContext().getSystemService("layout_inflater")).inflate(R.layout.toast_view, (ViewGroup)this.findViewById(R.id.toast_layout_root));
                    ((TextView)inflate.findViewById(R.id.ToastText)).setText(string);
                    ((TextView)inflate.findViewById(R.id.ToastPassword)).setText(R.string.xywy_account_pwd_null_change);
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    this.startActivity(intent);
                }
                else {
                    StatService.onEvent(this, "SettingClick", "点击了修改密码");
                    Intent intent = new Intent();
                    intent.setClass(this, ChangePasswordActivity.class);
                    this.startActivity(intent);
                }
                break;
            }
            case R.id.tvAbout: {
                StatService.onEvent(this, "SettingClick", "点击了关于我们");
                Intent intent = new Intent();
                intent.setClass(this, AboutUs.class);
                this.startActivity(intent);
                break;
            }
            case R.id.tvDisclaimer: {
                StatService.onEvent(this, "SettingClick", "点击了免责声明");
                Intent intent = new Intent();
                intent.setClass(this, StatementActivity.class);
                this.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.settings);
        // These helpers are constructed with this activity and a view id; only their construction
        // is needed here.
        new TextViewSetter(this, R.id.tvTitle, R.string.details_setting);
        new FinishButtonBinder(this, R.id.btnLeft);
        final TextView textView = (TextView)this.findViewById(R.id.btnRightText);
        // The right button stays hidden but keeps its space.
        textView.setVisibility(View.INVISIBLE);
        this.changePasswordItem = this.findViewById(R.id.tvChangePwd);
        if (this.changePasswordItem != null) {
            this.changePasswordItem.setOnClickListener(this);
        }
        final View viewById = this.findViewById(R.id.divmodifypassword);
        // An id of 0 (no user) hides both the password row and its divider.
        if (UserSession.getUserId() == 0) {
            viewById.setVisibility(View.GONE);
            this.changePasswordItem.setVisibility(View.GONE);
        }
        this.statementItem = this.findViewById(R.id.tvDisclaimer);
        if (this.statementItem != null) {
            this.statementItem.setOnClickListener(this);
        }
        this.aboutItem = this.findViewById(R.id.tvAbout);
        if (this.aboutItem != null) {
            this.aboutItem.setOnClickListener(this);
        }
        (this.pushToggle = (ToggleButton)this.findViewById(R.id.tBtPush)).setOnCheckedChangeListener(new SettingsCheckedListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
