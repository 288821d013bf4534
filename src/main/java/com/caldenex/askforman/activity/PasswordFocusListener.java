/*
 * When the watched field loses focus, reads the new and confirm password inputs. If the new
 * password has at least 6 characters, it compares the two into a local matches flag.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener {

    final ChangePasswordActivity activity;

    PasswordFocusListener(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String newPassword = activity.newPasswordInput.getText().toString();
            String confirmPassword = activity.confirmPasswordInput.getText().toString();
            // Six characters is the same threshold at which the other focus listeners stop
            // warning, since they warn at 5 or fewer.
            if (newPassword.length() >= 6) {
                boolean matches;
                if (newPassword.equals(confirmPassword)) {
                    matches = true;
                } else {
                    matches = false;
                }
            }
        }
    }
}
