/*
 * Receives check changes from a compound button on SettingsActivity; onCheckedChanged takes no
 * action.
 */
package com.caldenex.askforman.activity;

import android.widget.CompoundButton;

final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    SettingsCheckedListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
    }
}
