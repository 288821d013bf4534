/*
 * Checks the app's push link against the push_devices table of the test server. Launching puts a
 * device record online without a user id, logging in adds userid 1001, and logging out removes it
 * while the device stays online. A pushed notification must reach the app as a
 * com.caldenex.ask.fresh broadcast. A second test drops the link from the server side, reconnects
 * through ReconnectTask and checks that logout still reaches the server. A third test holds back a
 * More Apps icon download and checks that the row fills in late.
 */
package com.caldenex.asklib.api;

import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import com.caldenex.android.net.DeviceInfo;
import com.caldenex.askforman.AppStart;
import com.caldenex.askforman.R;
import com.caldenex.askforman.activity.LoginActivity;
import com.caldenex.askforman.activity.MoreAppActivity;
import com.caldenex.askforman.activity.PersonalCenterActivity;
import com.caldenex.expertlib.activitys.Ui;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The push connection against stubs/server's push service: online at start, the user on login, notifications as broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	Context app = RuntimeEnvironment.getApplication();

	static Intent fresh() {
		// Scans every broadcast the application has sent so far and returns the first one with the
		// fresh action, or null while there is none.
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().filter(i -> "com.caldenex.ask.fresh".equals(i.getAction())).findFirst().orElse(null);
	}

	@Test
	public void startingTheAppPutsTheDeviceOnlineLoginPutsTheUserOnItUntilLogoutAndNotificationsArriveAsBroadcasts() throws Exception {
		server.Server srv = server.Server.start();
		srv.reset();
		PushConnection.instance = null; // as in a new process: the sandbox keeps statics from earlier test classes
		AppStart.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		String device = new DeviceInfo(app).getDeviceId();
		// The device row appears only after the push connection registers, so the test polls for
		// it instead of asserting at once.
		until(() -> srv.find("push_devices", "deviceuid", device) != null);
		// The waits below read this same object again and again, so they pass only if it reflects
		// the server's later changes to that device.
		JSONObject online = srv.find("push_devices", "deviceuid", device);
		assertTrue(online.optBoolean("online"));
		assertEquals("ask", online.optString("appname"));
		assertFalse(online.has("userid"));

		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("13900000001");
		((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		// Login counts as done for the push server only once the device record carries the user's
		// id.
		until(() -> "1001".equals(online.optString("userid")));

		// Asks the server to push a notification to user 1001. The title is URL-encoded so the
		// Chinese text survives the query string.
		new URL("http://api.example/?act=push_notify&userid=1001&id=7&title=" + URLEncoder.encode("医生回复了您", "UTF-8")).openStream().close();
		until(() -> fresh() != null);
		// The broadcast carries the notification as a JSON string in its json extra.
		assertEquals("医生回复了您", new JSONObject(fresh().getStringExtra("json")).getString("title"));

		Activity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		centre.findViewById(R.id.logoutButton).performClick();
		// Logout asks for confirmation, and the positive button of the latest dialog confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(() -> !online.has("userid"));
		// Logout takes the user off the device but leaves the device itself online.
		assertTrue(online.optBoolean("online"));
	}

	@Test
	public void afterTheLinkDropsAndReconnectsLogoutStillTakesTheUserOffTheDevice() throws Exception {
		// Ui.start resets the server and reloads the stored session preferences before the app is
		// launched.
		server.Server srv = Ui.start();
		AppStart.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		String device = new DeviceInfo(app).getDeviceId();
		until(() -> srv.find("push_devices", "deviceuid", device) != null);
		JSONObject online = srv.find("push_devices", "deviceuid", device);
		Ui.logIn();
		until(() -> "1001".equals(online.optString("userid")));
		Activity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();

		// push_close makes the server drop this device's link. The wait needs both sides to
		// change: the server marks the device offline, and connection.c() returns false.
		new URL("http://api.example/?act=push_close&deviceuid=" + device).openStream().close();
		until(() -> !online.optBoolean("online") && !PushConnection.instance.connection.c());
		new ReconnectTask(PushConnection.instance).run(); // what the app's timer runs a minute after the drop
		until(() -> online.optBoolean("online"));

		// Logout after the reconnect must still reach the server through the new link.
		centre.findViewById(R.id.logoutButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(() -> !online.has("userid"));
	}

	@Test
	public void aMoreAppsIconNotYetCachedShowsOnceItsDownloadEnds() throws Exception {
		server.Server srv = Ui.start();
		// The icon bytes are fetched before the handler below takes over that route, so the
		// delayed handler can serve the same PNG.
		byte[] png = new URL("http://img.example/appicon/askwoman.png").openStream().readAllBytes();
		// A count of one: the handler stays blocked until the test counts down, after it has seen
		// the empty icon.
		CountDownLatch sent = new CountDownLatch(1);
		srv.on("/appicon/*", r -> { sent.await(); return server.Server.raw(png, "image/png"); }); // the icon comes only once the row shows
		Activity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		centre.findViewById(R.id.moreAppsItem).performClick();
		ListView list = Ui.next(centre, MoreAppActivity.class).getListView();
		until(() -> list.getChildCount() > 0);
		ImageView icon = list.getChildAt(0).findViewById(R.id.ItemImage);
		// No drawable yet, because the row was shown before its icon download finished.
		assertNull(icon.getDrawable());
		sent.countDown();
		// After the handler is released, the drawable appears in the same ImageView, so the
		// finished download updates a row that is already shown.
		until(() -> icon.getDrawable() != null);
	}
}
