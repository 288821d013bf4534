/*
 * Files a complaint. submitComplaint adds the current user id, qid, rid, ruid and the text con,
 * signs them, and uploads them to a fixed URL rather than a string resource.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.UploadRequest;
import com.caldenex.android.net.UserSession;

public final class ComplaintRequest extends UploadRequest {

	public ComplaintRequest(Context context) {
		super(context);
		setAction("Complaints");
	}

	public final boolean submitComplaint(String qid, String rid, String ruid,
			String con) {
		addParam("uid", String.valueOf(UserSession.getUserId()));
		addParam("qid", qid);
		addParam("rid", rid);
		addParam("con", con);
		addParam("ruid", ruid);
		// Only uid, qid and rid are signed; con and ruid are sent unsigned.
		addSignature(String.valueOf(UserSession.getUserId()) + qid + rid);

		return upload();
	}

	@Override
	public final String getBaseUrl() {
		return "http://api.example/mobile_app.php?";
	}
}
