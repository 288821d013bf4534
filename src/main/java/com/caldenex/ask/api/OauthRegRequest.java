/*
 * Registers or logs in a third-party account as a signed upload to a fixed oauthReg endpoint.
 * register sends the profile fields and device id. When the upload succeeds and the reply data is
 * a JSONObject, it fills UserSession with the returned id, nickname and photo and turns on
 * auto-login. A reply of any other type sets a format error code. A username or password error
 * turns off auto-login and marks the session logged out.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UploadRequest;
import com.caldenex.android.net.UserSession;

import org.json.JSONObject;

/**
 * 
 * 用于第三方登录过程中登录注册
 * 
 */
public final class OauthRegRequest extends UploadRequest {

	private Context context;

	public OauthRegRequest(Context context2) {
		super(context2);
		this.context = context2;
	}

	public final boolean register(String userName, String userHeader,
			String userId, String accssToken, String userType) {
		addParam("nickname", userName);// 用户名称
		addParam("photo", userHeader);// 用户头像
		addParam("", userId);
		addParam("openid", accssToken);// 用openid
		addParam("channel", userType);
		addParam("usersource", "");
		DeviceInfo deviceInfo = new DeviceInfo(context);
		String deviceid = deviceInfo.getDeviceId();
		// A null device id becomes the empty string, so the signature input does not contain
		// "null".
		if (deviceid == null) {
			deviceid = "";
		}
		addParam("deviceid", deviceid);// 设备id获取
		// The signature input is the device id followed by the value sent as openid.
		addSignature(deviceid + accssToken);

		if (upload()) {
			Object obj = getData();
			// The exact-class check accepts only a JSONObject reply. getData() must be non-null
			// here, or getClass throws.
			if (obj.getClass().equals(JSONObject.class)) {
				JSONObject jsonObj = (JSONObject) obj;
				// optLong returns 0 when userid is missing, so the session id would then be 0.
				long id = jsonObj.optLong("userid");
				String userName2 = jsonObj.optString("nickname");
				String userHeader2 = jsonObj.optString("photo");
				UserSession.setNickName(userName2);
				// The session user name is set to the numeric id as a string, and the stored
				// password is cleared.
				UserSession.setUserName(id + "");
				UserSession.setUserPassword("");
				UserSession.setPhoto(userHeader2);
				UserSession.setLoginState(UserSession.STATE_SAVED_PASSWORD);
				UserSession.setUserId(id);
				UserSession.setAutoLogin(true);
				return true;
			} else {

				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				return false;

			}

		} else {
			// 用户名或密码错误时取消自动登录并退出登录状态
			if (getErrorCode() == ErrorCode.SERVER_REPLY_USERNAMEERROR
					|| getErrorCode() == ErrorCode.SERVER_REPLY_PASSWORDERROR) {
				UserSession.setAutoLogin(false);
				UserSession.setLoginState(UserSession.STATE_LOGGED_OUT);
			}
		}

		// Reached only after a failed upload, whatever the error code.
		return false;
	}

	@Override
	public final String buildUrl() {
		return "https://api.passport.example/web_oauth/oauthReg.php";
	}

}
