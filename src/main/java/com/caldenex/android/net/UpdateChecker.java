/*
 * Checks for a newer app version and records the result. checkUpdate sets state 1 and runs a
 * CheckUpdateTask, which fetches in the background and then calls parseUpdateInfo with the JSON
 * response. parseUpdateInfo compares the offered versioncode with the installed one and writes the
 * haveupdate flag to preferences, and state chooses how much else it stores. In state 1 it also
 * fills updateInfo, which the task hands to the listener; downloadApk later opens the parsed
 * apkurl.
 */
package com.caldenex.android.net;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateChecker extends AppVersionApi {

    public Context context2 = null;
    public int versionCode = 0;
    public String versionName = "";
    private String apkUrl = "";
    /**
     * Set only by a state-1 parse that finds a newer version, and read by CheckUpdateTask.
     */
    UpdateInfo updateInfo;
    UpdateListener listener;
    boolean ready = false;
    private SharedPreferences prefs;
    /**
     * Selects the branch in parseUpdateInfo: 1 builds updateInfo and sets the flag, 2 sets only
     * the flag, 3 also stores the version details; any other value, including the initial 0 and
     * the -1 set after a parse, stores nothing.
     */
    int state;

    public UpdateChecker(Context context, String s) {
        super(context, s);
        context2 = context;
        // If the lookup fails, versionCode stays 0 and versionName stays empty, so any offered
        // code above 0 counts as newer.
        try {
            PackageInfo packageinfo = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
            versionCode = packageinfo.versionCode;
            versionName = packageinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ready = true;
        // Preferences file named after the package, opened with mode 0, which is private to the
        // app.
        prefs = context.getSharedPreferences(context.getPackageName(), 0);
    }

    // 将JSONObject中的属性分给当前对象的属性
    boolean parseUpdateInfo(JSONObject jsonobj) {
        boolean parsed = false;
        if (jsonobj != null) {
            try {
                String description = "";
                String newversionname = "";
                int newversioncode = 0;
                // A missing key keeps its default, an empty string or code 0; a missing apkurl
                // keeps whatever an earlier parse stored in the field.
                if (jsonobj.has("apkurl")) {
                    apkUrl = jsonobj.getString("apkurl");
                }
                if (jsonobj.has("versionname")) {
                    newversionname = jsonobj.getString("versionname");
                }
                if (jsonobj.has("versioncode")) {
                    newversioncode = jsonobj.getInt("versioncode");
                }
                if (jsonobj.has("description")) {
                    description = jsonobj.getString("description");
                }
                switch (state) {
                default:
                    break;
                case 1:
                    // An update needs a strictly higher code and an apkurl longer than four
                    // characters: installed 12 against offered 13 with a URL sets haveupdate true,
                    // while offered 12 sets it false.
                    int temp_versionCode = versionCode;
                    // 判断是否有更新
                    if (newversioncode > temp_versionCode
                            && apkUrl.length() > 4) {
                        updateInfo = new UpdateInfo();
                        updateInfo.setNewVersion(newversionname);
                        updateInfo.setCurrentVersion(versionName);
                        updateInfo.setDescription(description);
                        // commit writes synchronously, and this runs on the main thread from
                        // CheckUpdateTask's onPostExecute.
                        SharedPreferences.Editor myEditor = prefs.edit();
                        myEditor.putBoolean("haveupdate", true);
                        myEditor.commit();
                    } else {
                        SharedPreferences.Editor myEditor = prefs.edit();
                        myEditor.putBoolean("haveupdate", false);
                        myEditor.commit();
                    }
                    break;
                case 2:

                    int temp_versionCode2 = versionCode;
                    // 判断是否有更新
                    if (newversioncode > temp_versionCode2
                            && apkUrl.length() > 4) {
                        SharedPreferences.Editor myEditor = prefs.edit();
                        myEditor.putBoolean("haveupdate", true);
                        myEditor.commit();
                    } else {
                        SharedPreferences.Editor myEditor = prefs.edit();
                        myEditor.putBoolean("haveupdate", false);
                        myEditor.commit();
                    }
                    break;
                // Like the other branches, but on success it also keeps the version name, code,
                // description and URL under their own keys.
                case 3:
                    int temp_versionCode3 = versionCode;
                    // 判断是否有更新
                    if (newversioncode > temp_versionCode3
                            && apkUrl.length() > 4) {
                        SharedPreferences.Editor myEditor = prefs.edit();
                        myEditor.putBoolean("haveupdate", true);
                        myEditor.putString("newVersion", newversionname);
                        myEditor.putInt("newVersionCode", newversioncode);
                        myEditor.putString("updateDescription", description);
                        myEditor.putString("updateUrl", apkUrl);
                        myEditor.commit();
                    } else {
                        SharedPreferences.Editor myEditor = prefs.edit();
                        myEditor.putBoolean("haveupdate", false);
                        myEditor.commit();
                    }
                    break;
                }

                // True means the JSON was read, not that an update exists; a JSONException, such
                // as a non-integer versioncode, leaves it false.
                parsed = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return parsed;
    }

    public final void checkUpdate() {
        NetworkChecker mcd;
        mcd = new NetworkChecker(context2);
        // 网络不通时，取消升级更新提示的显示
        if (!mcd.isNetworkAvailable()) {
            if (listener != null) {
                listener.onNoUpdate();
            }
            return;
        }
        // 如果网络连接正常，开启异步后台检测更新任务
        state = 1;
        (new CheckUpdateTask(this)).execute(new String[0]);
    }

    // 设置监听器
    public final void setUpdateListener(UpdateListener updatelistener) {
        listener = updatelistener;
    }

    // 通过Intent浏览器启动更新页面
    public final void downloadApk() {
        // Does nothing unless a parse stored an apkurl longer than four characters; the URI goes
        // to an activity that handles ACTION_VIEW.
        if (apkUrl != null && this.apkUrl.length() > 4) {
            Uri uri = Uri.parse(apkUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            context2.startActivity(intent);
        }
    }

}
