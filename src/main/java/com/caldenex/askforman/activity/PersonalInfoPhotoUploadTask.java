/*
 * Uploads the profile photo from a fixed local path. A progress dialog shows while the worker
 * thread sends an upphoto request with the file attached. On success, the photo URL from the JSON
 * reply is saved to the session, the photo view is refreshed and edit mode ends. On failure, a
 * toast shows the server's message or a fixed error text.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.api.OauthInfoRequest;
import com.caldenex.askforman.R;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalInfoPhotoUploadTask extends AsyncTask {
	final PersonalInfoActivity activity;
	OauthInfoRequest client;
	String photoUrl;
	boolean success;
	/**
	 * The image must already be written at this path before execute(), since doInBackground only
	 * attaches the file found here.
	 */
	String localPhotoPath = "/sdcard/Ask/personalInfoImage/personalinfophoto.jpg";

	private PersonalInfoPhotoUploadTask(PersonalInfoActivity activity2) {
		super();
		this.activity = activity2;
		success = false;
		client = new OauthInfoRequest(activity);
	}

	PersonalInfoPhotoUploadTask(PersonalInfoActivity activity2, byte b) {
		this(activity2);
	}

	protected final Object doInBackground(Object[] params) {
		client.addParam("act", "upphoto");
		client.addParam("uid", String.valueOf(UserSession.getUserId()));
		// The image is sent as a file part named __FILES__.
		client.addFile("__FILES__", localPhotoPath);
		client.setUid(String.valueOf(UserSession.getUserId()));
		success = client.execute();
		return null;
	}

	protected final void onPostExecute(Object result) {
		PersonalInfoActivity.dismissProgressDialog(this.activity);
		// These calls run on every outcome, before success is checked.
		PersonalInfoActivity.resetPhotoChanged(this.activity);
		if (success) {
			try {
				// optString gives an empty string when the reply has no photo key. If the reply is
				// not JSON, photoUrl stays null and null is passed to the session.
				JSONObject jsonResult = new JSONObject(client.getRawResponse());
				photoUrl = jsonResult.optString("photo");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("newPhoto", photoUrl + "");
			UserSession.setPhoto(photoUrl);
			UserSession.savePreferences();
			Toast.makeText(this.activity, activity.getString(R.string.profile_update_success), Toast.LENGTH_SHORT).show();
			PersonalInfoActivity.refreshPhotoView(this.activity);
			this.activity.exitEditMode();
		} else if (client.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
			Toast.makeText(this.activity, client.getErrorCode().getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity, "头像修改失败", Toast.LENGTH_SHORT).show();
		}
	}

	protected final void onPreExecute() {
		PersonalInfoActivity.showProgressDialog(activity);
	}

	protected final void onProgressUpdate(Object[] values) {
		PersonalInfoActivity.showProgressDialog(activity);
	}
}
