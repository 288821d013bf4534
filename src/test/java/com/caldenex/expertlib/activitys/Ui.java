/*
 * Holds the steps the screen tests share: resetting the server, waiting for the app's background
 * work, opening activities and following the ones they start, typing, clicking list items,
 * registering other apps as installed, and logging in. until polls a condition while idling the
 * main looper, and next and started build on it.
 */
package com.caldenex.expertlib.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.askforman.activity.LoginActivity;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: the server, waiting for the app's tasks, starting screens. */
public class Ui {
	public static server.Server start() throws Exception {
		server.Server s = server.Server.start();
		s.reset();
		// Touches the application so Robolectric has set it up before UserSession reads its stored
		// preferences.
		RuntimeEnvironment.getApplication();
		UserSession.loadPreferences();
		return s;
	}

	public static void until(BooleanSupplier done) throws Exception {
		// Polls up to 300 times, 20 ms apart, which comes to about 6 seconds. The condition is
		// checked before each idle, and each idle lets posted results run before the next check.
		for (int i = 0; i < 300; i++, Thread.sleep(20)) {
			if (done.getAsBoolean()) return;
			shadowOf(Looper.getMainLooper()).idle();
		}
		fail("timed out");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T open(Class<T> c, Intent i) {
		// Without an intent an empty one is used. A given intent is pointed at the class, which
		// replaces any component it carried.
		return Robolectric.buildActivity(c, i == null ? new Intent() : i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
	}

	/** The screen the activity started last, opened as Android would open it. */
	public static <T extends Activity> T next(Activity from, Class<T> c) throws Exception {
		return open(c, started(from, c));
	}

	static Intent started(Activity from, Class<?> c) throws Exception {
		Intent[] i = new Intent[1];
		// Holds the matching intent in a one-slot array because a lambda cannot assign a local.
		// Each poll takes the next started intent off the shadow's queue.
		until(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
		// Fails when the next started activity is some other screen.
		assertEquals(c.getName(), i[0].getComponent().getClassName());
		return i[0];
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void pick(AdapterView<?> v, int position) {
		// Builds the row view from the adapter, so listeners that read the clicked view get a real
		// one.
		v.performItemClick(v.getAdapter().getView(position, null, v), position, v.getAdapter().getItemId(position));
	}

	/** Makes another app (WeChat, Weibo) look installed, with its launcher activity. */
	public static void installApp(String pkg, String launcher) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = pkg;
		app.activityInfo.name = launcher;
		// Registers a resolve result so that a launcher query limited to that package finds the
		// given activity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), app);
	}

	public static void logIn() throws Exception {
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.login_username, "13900000001");
		type(login, R.id.login_pwd, "123456");
		login.findViewById(R.id.login_button).performClick();
		// Login is done when the activity finishes, so the session is set before the caller goes
		// on.
		until(login::isFinishing);
	}
}
