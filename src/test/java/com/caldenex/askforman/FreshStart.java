package com.caldenex.askforman;

import android.os.Environment;
import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Before each test's application is made, puts back the app's statics that a new process starts with: a Robolectric
 * sandbox keeps its classes across test classes, so the session, the push connection, the database helpers and the cache folders built on
 * an earlier test's Context would carry over. It also gives the device free storage (Robolectric reports none), so that the
 * application installs its hospital.db as on a phone. Registered in META-INF/services.
 */
public class FreshStart implements TestEnvironmentLifecyclePlugin {
	@Override
	public void onSetupApplicationState() {
		set(com.caldenex.asklib.app.AppHelper.class, "initialized", false);
		set(com.caldenex.android.net.UserSession.class, "initialized", false);
		set(com.caldenex.asklib.api.PushConnection.class, "instance", null);
		set(com.caldenex.asklib.db.FavoriteDao.class, "helper", null);
		set(com.caldenex.asklib.db.SendFailureDao.class, "helper", null);
		set(com.caldenex.expertlib.database.SendFailureDao.class, "helper", null);
		set(com.caldenex.asklib.db.PersonalCenterDao.class, "helper", null);
		set(com.caldenex.newslibforman.db.CollectDao.class, "dbHelper", null);
		set(com.caldenex.android.net.BaseCache.class, "cacheRoot", null);
		set(com.caldenex.asklib.cache.BaseCache.class, "cachePath", null);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
	}

	static void set(Class<?> c, String name, Object value) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
	}
}
