/*
 * Sends multipart POSTs and empties the parameters and files after every attempt, while keeping
 * uid for the cookie that perform attaches.
 */
package com.caldenex.android.net;

import android.content.Context;

/** A multipart POST of the parameters and files to base + "act=" + action. */
public class UploadRequest extends HttpRequest {

	public UploadRequest(Context context) {
		super(context);
	}

	public boolean upload() {
		boolean result = doPost();
		// Cleared after success and failure alike, so each upload starts empty. uid is not
		// cleared, so later uploads send the same cookie.
		params.clear();
		files.clear();
		return result;
	}

	public boolean submit() {
		return upload();
	}

	public boolean execute() {
		return upload();
	}

	/** Sends the user as the cookie_user cookie, as the app's web pages do. */
	public void setUid(String uid) {
		this.uid = uid;
	}
}
