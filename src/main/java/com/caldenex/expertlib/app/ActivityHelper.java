/*
 * Static entry point that starts the app and forwards activity tracking, exit and market lookups
 * to AppHelper. init() also creates the one map manager and starts location through locationStore.
 * The context field must be set before init() or getRefererPrefix() is called.
 */
package com.caldenex.expertlib.app;

import android.app.Activity;
import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.asklib.app.AppHelper;
import com.caldenex.expertlib.util.LocationHelper;

/** The expert library's app-wide state; what asklib's AppHelper also keeps is handed on to it. */
public final class ActivityHelper {
	/**
	 * Set from outside; getRefererPrefix dereferences it, and init passes it to locationStore.
	 */
	public static Context context;
	public static final LocationHelper locationStore = new LocationHelper();
	private static BMapManager mapManager;

	public static synchronized void init() {
		AppHelper.init();
		// getMapManager fills mapManager, so the location setup runs only on the first init()
		// call.
		if (mapManager == null) {
			locationStore.init(context, getMapManager());
			locationStore.startLocate();
		}
	}

	/**
	 * init, setup and register all just register the activity through addActivity.
	 */
	public static void init(Activity activity) { addActivity(activity); }
	public static void setup(Activity activity) { addActivity(activity); }
	public static void register(Activity activity) { addActivity(activity); }
	public static void addActivity(Activity activity) { AppHelper.addActivity(activity); }
	public static void exitApp() { AppHelper.exitApp(); }
	/**
	 * prepare() is the same as init().
	 */
	public static void prepare() { init(); }

	public static Context getContext() { return context; }
	public static Context getAppContext() { return context; }
	public static String getMarketChannel() { return AppHelper.getMarket(); }
	public static String getRefererPrefix() { return context.getPackageName(); }

	/**
	 * Created lazily; synchronized so that callers on different threads get the same instance.
	 */
	public static synchronized BMapManager getMapManager() {
		if (mapManager == null) mapManager = new BMapManager();
		return mapManager;
	}

	/** Where login returns to ("consultask", "personalCenter", ...). */
	public static void logEvent(String page) { MyApplication.setLastTab(page); }
	public static void setCurrentPage(String page) { MyApplication.setLastTab(page); }
}
