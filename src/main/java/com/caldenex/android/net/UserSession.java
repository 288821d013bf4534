/*
 * Holds the signed-in user's details in static fields shared by the whole app and mirrors them to
 * the "xywyClient" preferences file. A constructor must run first to set prefs. After that,
 * ensureLoaded reads the saved values once, setters change memory only, and savePreferences writes
 * everything back.
 */
package com.caldenex.android.net;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserSession {

    /**
     * Values compared against loginState by the isLoggedOut, isSavePasswordLogin and isAutoLogin
     * checks.
     */
    public static long STATE_LOGGED_OUT = 0;
    public static long STATE_SAVED_PASSWORD = 1;
    public static long STATE_AUTO_LOGIN = 2;
    private static long loginState = STATE_LOGGED_OUT;
    private static String userName = "";
    private static String userPassword = "";
    private static long userId = 0;
    private static boolean savePassword = true;
    private static boolean autoLogin = true;
    private static boolean initialized = false;
    Context context;
    private static String nickName = "";
    private static String photo = "";
    /**
     * Static, so the most recently constructed session decides which context's file is used; it is
     * null until a constructor runs, so loading or saving before then throws NullPointerException.
     */
    private static SharedPreferences prefs;

    public UserSession(Context context) {
        this.context = context;
        // Reassigned on every construction, though every instance opens the same file name.
        prefs = this.context.getSharedPreferences("xywyClient", 0);
    }

    public static void ensureLoaded() {
        // initialized is never reset in this class, so later calls skip loading even after a new
        // constructor; call loadPreferences to read again.
        if (!initialized) {
            loadPreferences();
            initialized = true;
        }
    }

    /**
     * Changes memory only: loginState is not saved, and loading derives it again from autoLogin.
     */
    public static void setLoginState(long state) {
        loginState = state;
    }

    public static String getNickName() {
        return nickName;
    }

    public static void setNickName(String nickname) {
        nickName = nickname;
    }

    public static String getPhoto() {
        return photo;
    }

    public static void setPhoto(String photoname) {
        photo = photoname;
    }

    public static boolean isSavePasswordLogin() {
        return loginState == STATE_SAVED_PASSWORD;
    }

    public static boolean isAutoLogin() {
        return loginState == STATE_AUTO_LOGIN;
    }

    public static boolean isLoggedOut() {
        return loginState == STATE_LOGGED_OUT;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getUserPassword() {
        return userPassword;
    }

    public static long getUserId() {
        return userId;
    }

    public static boolean isSavePassword() {
        return savePassword;
    }

    public static void setAutoLogin(boolean b) {
        autoLogin = b;
    }

    public static void setUserName(String s) {
        userName = s;
    }

    public static void setUserPassword(String s) {
        userPassword = s;
    }

    public static void setUserId(long l) {
        userId = l;
    }

    public static void setSavePassword(boolean b) {
        savePassword = b;
    }

    public static void loadPreferences() {
        // Absent keys fall back to id 0, empty strings, autoLogin false and savePassword true.
        userId = prefs.getLong("userID", 0);
        userName = prefs.getString("userName", "");
        autoLogin = prefs.getBoolean("autoLogin", false);
        savePassword = prefs.getBoolean("savePassword", true);
        nickName = prefs.getString("nickName", "");
        photo = prefs.getString("photo", "");
        // Auto-login restores the password and sets state 2; otherwise the state becomes logged
        // out, so loading never produces STATE_SAVED_PASSWORD.
        if (autoLogin) {
            userPassword = prefs.getString("userPassWord", "");
            loginState = STATE_AUTO_LOGIN;
        } else {
            // When neither flag is set, userPassword keeps whatever value is already in memory.
            if (savePassword) {
                userPassword = prefs.getString("userPassWord", "");

            }
            loginState = STATE_LOGGED_OUT;
        }

    }

    public static void savePreferences() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userName", userName);
        // The password is kept when either flag is on and removed otherwise, so saving with both
        // false erases it from the file.
        if (savePassword || autoLogin) {
            editor.putString("userPassWord", userPassword);
        } else {
            editor.remove("userPassWord");
        }
        editor.putLong("userID", userId);
        editor.putBoolean("savePassword", savePassword);
        editor.putBoolean("autoLogin", autoLogin);
        editor.putString("nickName", nickName);
        editor.putString("photo", photo);
        // commit writes synchronously and blocks the calling thread until the file is written.
        editor.commit();
    }

}
