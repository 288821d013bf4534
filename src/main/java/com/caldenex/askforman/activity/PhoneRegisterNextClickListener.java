/*
 * Next/resend button for phone registration. In the phone step it hides the keyboard and finishes
 * the activity. Otherwise it starts a resend-code task, labels the button as send again, shows the
 * register panel in place of the code panel and restarts the countdown.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.askforman.R;

final class PhoneRegisterNextClickListener implements View.OnClickListener {

    final PhoneRegisterActivity activity;

    PhoneRegisterNextClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.phoneStep) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden before finish() so it is not left open over the screen
            // that comes next.
            inputMethodManager.hideSoftInputFromWindow(this.activity.phoneEdit
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.activity.finish();
        } else {
            new ResendCodeTask(this.activity, (byte) 0).execute("");
            new TextViewSetter(activity, R.id.nextStepButton,
                    R.string.send_again);
            this.activity.registerPanel.setVisibility(View.VISIBLE);
            this.activity.codePanel.setVisibility(View.GONE);
            PhoneRegisterActivity.restartPhoneCountdown(this.activity);
        }
    }
}
