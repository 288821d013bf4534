/*
 * Uploads the edited nickname. A progress dialog shows while the worker thread sends an upnick
 * request with the session user id. On success, the session and the activity's oldNickname are
 * updated and edit mode ends. On failure, a toast reports the server's message or a fixed error
 * text.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.api.EditOauthInfoRequest;
import com.caldenex.askforman.R;

final class PersonalInfoNicknameTask extends AsyncTask {

	final PersonalInfoActivity activity;
	EditOauthInfoRequest client;
	String nickname;
	boolean success;

	private PersonalInfoNicknameTask(PersonalInfoActivity personalInfoActivity) {
		super();
		this.activity = personalInfoActivity;
		success = false;
		client = new EditOauthInfoRequest(this.activity);
		// Captured when the task is built, so edits made to the field after construction do not
		// change what is sent and saved.
		nickname = this.activity.nicknameEdit.getText().toString().trim();
	}

	PersonalInfoNicknameTask(PersonalInfoActivity activity2, byte b) {
		this(activity2);
	}

	protected final Object doInBackground(Object[] params) {
		client.addParam("act", "upnick");
		client.addParam("uid", String.valueOf(UserSession.getUserId()));
		client.addParam("nickname", nickname);
		client.setUid(String.valueOf(UserSession.getUserId()));
		success = client.execute();
		return null;
	}

	protected final void onPostExecute(Object result) {
		PersonalInfoActivity.dismissProgressDialog(this.activity);
		// These two calls run before success is checked, so they happen on failure too.
		PersonalInfoActivity.markNicknameSaved(this.activity);
		if (success) {
			UserSession.setNickName(nickname);
			UserSession.savePreferences();
			Toast.makeText(
					this.activity,
					this.activity.getString(R.string.profile_update_success),
					Toast.LENGTH_SHORT).show();
			this.activity.oldNickname = nickname;
			this.activity.exitEditMode();
		} else {
			// Only OPERATION_FAILURE has its message shown to the user; every other error gets the
			// fixed text.
			if (client.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
				Toast.makeText(this.activity, client.getErrorCode().getMessage(),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.activity, "昵称修改失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	protected final void onPreExecute() {
		PersonalInfoActivity.showProgressDialog(activity);
	}

	protected final void onProgressUpdate(Object[] values) {
		PersonalInfoActivity.showProgressDialog(activity);
	}

}
