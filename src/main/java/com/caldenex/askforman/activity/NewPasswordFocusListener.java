/*
 * When the watched field loses focus, shows a length warning if the old-password input holds 5 or
 * fewer characters. For example, "abcde" warns and "abcdef" does not.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.Toast;

final class NewPasswordFocusListener implements View.OnFocusChangeListener {

    final ChangePasswordActivity activity;

    NewPasswordFocusListener(ChangePasswordActivity changepasswordactivity) {
        activity = changepasswordactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && activity.oldPasswordInput.getText().toString().length() <= 5)
            Toast.makeText(activity, activity.getString(2131296737), Toast.LENGTH_SHORT).show();
    }
}
