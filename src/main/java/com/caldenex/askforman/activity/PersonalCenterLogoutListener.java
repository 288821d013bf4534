/*
 * Confirms logout. It tells the server through the data helper, then resets the session to logged
 * out with user id 0 and no auto-login and saves it. It shows a centered toast, zeroes the UID in
 * SystemMessage preferences, wipes the SinaoAuthInfo preferences and switches the screen to its
 * logged-out state.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Toast;

import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;

final class PersonalCenterLogoutListener implements DialogInterface.OnClickListener {

	final PersonalCenterActivity activity;
	
	PersonalCenterLogoutListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Logoff is sent with the current id before the session id is reset to 0 below. In the
		// reverse order, 0 would be sent.
		this.activity.dataHelper.logoff(String.valueOf(UserSession.getUserId()));
		UserSession.setUserId(0L);
		UserSession.setLoginState(UserSession.STATE_LOGGED_OUT);
		UserSession.setAutoLogin(false);
		UserSession.savePreferences();
		Toast toast = Toast.makeText(this.activity.getApplicationContext(), R.string.logged_out, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		// Mode 0 is MODE_PRIVATE, and commit() writes synchronously before the method goes on.
		SharedPreferences systemMessage = this.activity.getSharedPreferences("SystemMessage", 0);
		SharedPreferences.Editor edit1 = systemMessage.edit();
		edit1.putLong("UID", 0L);
		edit1.commit();
		SharedPreferences preferences = this.activity.getSharedPreferences("SinaoAuthInfo", 0);
		SharedPreferences.Editor edit = preferences.edit();
		edit.clear();
		edit.commit();
		this.activity.showLoggedOutState();
	}
	
}
