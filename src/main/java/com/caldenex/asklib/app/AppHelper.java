/*
 * Holds process-wide static state: the application Context, which callers must assign before init,
 * a toast Handler, the registered activities, a memoised market code and a version string. init
 * runs once per process and, in order, creates the shared UserSession, builds the ToastHandler,
 * loads the city database and stores a device ID in preferences if none exists yet. exitApp
 * finishes every activity passed to addActivity and then ends the process.
 */
package com.caldenex.asklib.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.database.CityDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * アプリケーションレベルの設定を保管
 */
public final class AppHelper {

	/** Android のアプリケーションコンテキスト */
	public static Context context = null;

	/** トースト通知用ハンドラ */
	private static Handler toastHandler = null;

	/** アプリケーションの初期化済みフラグ */
	static boolean initialized = false;

	/** マーケットコード */
	private static String market = "";

	private static int sdkVersion = 15125;

	private static boolean enabled = false;
	private static List activities = new LinkedList();

	/**
	 * 初期化処理を行う
	 */
	public static synchronized void init() {
		if (initialized) {
			return;
		}
		// The flag is set before any work, so if a later step throws, further init calls still
		// return at once and the work is not retried.
		initialized = true;

		new UserSession(context); // 共用のセッションを作る
		UserSession.ensureLoaded();

		if (toastHandler == null) {
			toastHandler = new ToastHandler();
		}

		CityDatabase.loadCities();

		// 產生設備碼檔
		try {
			long current = System.currentTimeMillis();
			Date d = new Date(current); // Current time
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss"); // 時間格式
			// The ID is a number from 0 to 998 followed by the 14-digit local timestamp.
			String deviceID = ((int) (Math.random() * 999))
					+ df.format(d); // 產生設備碼

			SharedPreferences myprefs = context.getSharedPreferences(
                    "ExpertPlus", Context.MODE_PRIVATE);
			String myDeviceID = myprefs.getString("deviceid", "");
			// An ID already stored is kept, so the device ID stays the same across launches.
			if (myDeviceID.equals(""))
				myprefs.edit().putString("deviceid", deviceID).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void addActivity(Activity activity){
		activities.add(activity);
	}

	public static synchronized void exitApp() {
		for(Activity activity : (List<Activity>) activities) {
			activity.finish();
		}
		System.exit(0);
	}

	/**
	 * @return the context
	 */
	public static Context getContext() {
		return context;
	}

	/**
	 * マーケットコードを返す
	 * 
	 */
	public static String getMarket() {
		if (market.length() > 0)
			return market;

		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
			market = ai.metaData.getString("market");
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to this code when the package can't be found or has no meta-data bundle.
			market = "xywymarket";
		} catch (NullPointerException e) {
			market = "xywymarket";
		}

		return market;
	}

	/**
	 * バージョン情報を返す
	 * 
	 * @return バージョン情報の文字列
	 */
	public static String getVersionInfo() {
		String version = " ";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);

			// The result is a space, the version name, a space, "v" and the version code; any
			// failure leaves just the single space.
			version = " " + pi.versionName;
			version += " v" + pi.versionCode;
		} catch (Exception e) {
		}

		return version;
	}


}
