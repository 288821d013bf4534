/*
 * Starts the stub server and then the app from its launch intent, printing the visible text of
 * each screen and, with native graphics, saving a picture of it. If a guide screen with an enter
 * button appears, it is clicked through. When the screen is a TabActivity, the current tab's
 * activity is started by hand. launch and follow are the navigation helpers the other tests use:
 * follow clicks a view, runs the main looper, and launches whatever activity was started,
 * recursively.
 */
package com.caldenex.askforman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start command (mvn -q test -Dtest=AppStart): the server, then the app as its launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		server.Server.start();
		Context app = RuntimeEnvironment.getApplication();
		Activity shown = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		show(shown, "start");
		// Only the first-run guide has this button; without it the launcher screen is already the
		// home screen.
		if (shown.findViewById(R.id.guide_in_btn) != null) show(shown = follow(shown, shown.findViewById(R.id.guide_in_btn)), "home");
		if (shown instanceof TabActivity) {
			// Robolectric's TabHost keeps each tab's intent instead of starting it: start the current one.
			TabHost host = ((TabActivity) shown).getTabHost();
			// With no tab selected, the first tab is chosen so that a tab spec exists to start.
			if (host.getCurrentTab() < 0) host.setCurrentTab(0);
			show(launch(shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent()), "tab");
		}
	}

	/** Starts the intent's activity, runs the clock and follows the activities it starts. */
	public static Activity launch(Intent intent) throws Exception {
		// The activity class comes from the intent's component name, and setup runs it through
		// create, start and resume.
		Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		return follow(a, null);
	}

	/**
	 * Clicks the view, if given, then polls up to 30 times; each round moves the main looper 200
	 * ms and sleeps 30 ms. The first activity started in that time is launched and followed in
	 * turn, and if none starts within 6 s of looper time, the same activity is returned.
	 */
	public static Activity follow(Activity a, View click) throws Exception {
		if (click != null) click.performClick();
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			// The real sleep lets worker threads finish and post results to the main looper before
			// the next check.
			Thread.sleep(30);
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next != null) return launch(next);
		}
		return a;
	}

	/**
	 * Prints the texts of all visible TextViews in view-tree order, joined by " | ".
	 */
	static void show(Activity a, String name) throws Exception {
		List<String> texts = new ArrayList<>();
		View root = a.getWindow().getDecorView();
		texts(root, texts);
		System.out.println("Showing " + a.getClass().getName() + ": " + String.join(" | ", texts));
		// a picture needs Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE, x86 only)
		if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
		Properties p = new Properties();
		// The Robolectric test config gives the path of the resource APK, and the picture is
		// written into that APK's folder.
		p.load(AppStart.class.getResourceAsStream("/com/android/tools/test_config.properties"));
		File png = new File(new File(p.getProperty("android_resource_apk")).getParentFile(), "screen-" + name + ".png");
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
		System.out.println("Picture: " + png);
	}

	static void texts(View v, List<String> out) {
		// A view that is not shown hides its whole subtree, so its children are never visited.
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
	}
}
