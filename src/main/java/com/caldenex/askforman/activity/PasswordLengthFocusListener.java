/*
 * When the watched field loses focus, warns if the confirm password input holds 5 or fewer
 * characters. If the new password input is not empty, it also compares the two into a local
 * matches flag.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.Toast;

final class PasswordLengthFocusListener implements View.OnFocusChangeListener {

    final ChangePasswordActivity activity;

    PasswordLengthFocusListener(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String confirmPassword = activity.confirmPasswordInput.getText().toString();
            String newPassword = activity.newPasswordInput.getText().toString();
            // Length is counted in chars, so an empty confirm field also warns. This check does
            // not depend on the new password.
            if (confirmPassword.length() <= 5) {
                
                Toast.makeText(activity, activity.getString(2131296737), Toast.LENGTH_SHORT).show();
            }
            // Only a completely empty new password skips the comparison; a field holding only
            // spaces counts as non-empty.
            if (!newPassword.equals("")) {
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
