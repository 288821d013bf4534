/*
 * Logs a user in by sending user name, password and device id, signed over their concatenation, as
 * a "UserLogin" upload, then records the outcome in the static UserSession. On a JSON object reply
 * it stores the user id, nickname and photo, marks the session as saved-password and passes the id
 * to a PushConnection. On a user-name or password error reply it turns auto-login off and marks
 * the session logged out.
 */
package com.caldenex.ask.login;

import android.content.Context;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UploadRequest;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.api.PushConnection;

import org.json.JSONObject;

public final class LoginRequest extends UploadRequest {

    private Context context ;
    private PushConnection userIdStore ;

    public LoginRequest(Context context) {
        super(context) ;
        this.context = context ;
        userIdStore = new PushConnection(context) ;
        setAction("UserLogin") ;
    }
    
    public final boolean login(String userName, String password, boolean autoLogin, boolean savePassword) {
        String deviceid = new DeviceInfo(context).getDeviceId() ;
        // Name, password and save-password choice are stored before the upload, so they stay set
        // even when login fails.
        UserSession.setUserName(userName) ;
        UserSession.setUserPassword(password) ;
        UserSession.setSavePassword(savePassword) ;
        addParam("user", userName) ;
        addParam("passwd", password) ;
        addParam("deviceid", deviceid) ;
        // The signature input follows the parameter order: user "a", password "b" and device "c"
        // give "abc".
        addSignature(userName + password + deviceid) ;
        boolean isExecSuccess = upload() ;
        boolean result = false ;
        if (isExecSuccess) {
            Object data = getData() ;
            // Exact class match, so only a JSONObject reply counts; any other reply type sets a
            // format error and login returns false.
            if (!(data.getClass().equals(JSONObject.class))) {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            } else {
                JSONObject uidjobj = (JSONObject) data ;
                // The opt getters return defaults instead of throwing, so a reply missing these
                // keys still counts as success.
                long uid = uidjobj.optLong("userid") ;
                String nickname = uidjobj.optString("nickname") ;
                String photo = uidjobj.optString("photo") ;
                UserSession.setLoginState(UserSession.STATE_SAVED_PASSWORD);
                UserSession.setUserId(uid) ;
                UserSession.setAutoLogin(autoLogin) ;
                UserSession.setNickName(nickname) ;
                UserSession.setPhoto(photo) ;
                userIdStore.login(String.valueOf(uid)) ;
                result = true ;
            }
        } else {
            // Only credential errors clear auto-login; other failures leave the stored session
            // state as it was.
            if (getErrorCode() == ErrorCode.SERVER_REPLY_USERNAMEERROR || getErrorCode() == ErrorCode.SERVER_REPLY_PASSWORDERROR) {
                UserSession.setAutoLogin(false) ;
                UserSession.setLoginState(UserSession.STATE_LOGGED_OUT) ;
            }
            result = false ;
        }
        return result ;
    }
    
    @Override
    public final String getBaseUrl() {
        return "https://passport.healthapp.example/web_oauth/oauthLogin.php?" ;
    }
}
