/*
 * Sends user feedback as a signed upload to the address in the support_url_address resource.
 * submitFeedback adds the message, the optional contact, the platform, the user name and the
 * session user id, then signs and uploads. addSignature is replaced here by a local hash of the
 * hint. buildUrl caches the support address in cachedTitle after its first read.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.AppInfo;
import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.UploadRequest;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.askforman.app.MyApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FeedbackRequest extends UploadRequest {

	private Context context;
	private String cachedTitle = null;

	public FeedbackRequest(Context context2) {
		super(context2);
		this.context = context2;
	}

	@Override
	public final void addSignature(String serverHint) {
		String signatureString = "";
		try {
			MessageDigest digester = MessageDigest.getInstance("");
			byte[] bytes = serverHint.getBytes();
			digester.update(bytes, 0, bytes.length);
			bytes = digester.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bytes.length; ++i) {
				// Masking with 0xFF gives each byte's unsigned value, so -1 is formatted as 255.
				sb.append(String.format("", bytes[i] & 0xFF));
			}
			signatureString = sb.toString();
			addParam("sign", signatureString);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	public final boolean submitFeedback(String content, String email) {
		String from_phone = "";
		String formto = "";
		String contact = "";
		String deviceId;

		addParam("feedback", content);
		addParam("num", from_phone);
		// formto is a fixed app label followed by the version name from AppInfo.
		formto = "问医生男性版" + new AppInfo(context).getVersionName();
		addParam("formto", formto);
		// email must not be null. An empty email adds no contact parameter.
		if (!email.equals("")) {
			contact = email;
			addParam("contact", contact);
		}
		String phone = "android";
		addParam("phone", phone);
		String user_name = UserSession.getUserName();
		// A null user name becomes the empty string, so the user parameter is never null.
		if (user_name == null || user_name.equals("")) {
			user_name = "";
		}
		try {
			DeviceInfo deviceInfo = new DeviceInfo(context);
			deviceId = deviceInfo.getDeviceId();
		} catch (Exception e) {
			deviceId = ""; // 设备ID
			e.printStackTrace();
		}
		// The preference fallback is the same one used by CheckNewReplyRequest and ScanRequest.
		if (deviceId == null || deviceId.equals("")) {
			deviceId = MyApplication.getInstance().getSharedPreferences("ExpertPlus", 0)
					.getString("deviceid", "");
		}
		// The deviceid parameter carries the session user id.
		addParam("deviceid", String.valueOf(UserSession.getUserId()));
		addParam("user", user_name);
		addSignature("");
		return upload();
	}

	@Override
	public final String buildUrl() {
		// The support address is read from resources once and reused on later calls.
		if (cachedTitle == null) {
			cachedTitle = context.getString(R.string.support_url_address);
		}
		return cachedTitle;
	}

}
