/*
 * Drives the app from its launcher intent under Robolectric. The first launch lands on Guidance,
 * whose enter button leads to HomeTabActivity, and the second launch goes straight to
 * HomeTabActivity. Tests that need the tab screen therefore launch twice. Tabs are read as the
 * intents they hold and opened through AppStart. The home menu is explored by clicking every
 * clickable view and recording which screens those clicks started.
 */
package com.caldenex.askforman.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.caldenex.askforman.AppStart;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.activitys.AskExpertListActivity;
import com.caldenex.newslibforman.activity.NewsActivity;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Launcher intent of the app's own package, looked up again before each test, so every test
	 * starts the way the home screen would start the app.
	 */
	Intent launcher;

	@Before
	public void setUp() throws Exception {
		// The server is reset before the launcher lookup, so no test sees data left by an earlier
		// one.
		server.Server.start().reset();
		Context app = RuntimeEnvironment.getApplication();
		launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	@Test
	public void firstStartShowsGuidanceWhoseButtonEntersTheTabs() throws Exception {
		Activity guidance = AppStart.launch(launcher);
		assertEquals(Guidance.class, guidance.getClass());
		assertEquals(HomeTabActivity.class, AppStart.follow(guidance, guidance.findViewById(R.id.guide_in_btn)).getClass());
	}

	@Test
	public void laterStartShowsFiveTabsThatOpenTheirScreens() throws Exception {
		// The first launch shows Guidance, so only the second launch returns the tab activity that
		// is cast below.
		AppStart.launch(launcher);
		HomeTabActivity home = (HomeTabActivity) AppStart.launch(launcher);
		Class<?>[] tabs = {HomeindexActivity.class, AskExpertListActivity.class, NewsActivity.class,
				DiseaseInspectionActivity.class, PersonalCenterActivity.class};
		// Walks the tabs from the last down to the first. Each step checks that the activity's own
		// currentTab field follows the TabHost, and that the tab's intent opens the expected
		// screen.
		for (int i = 4; i >= 0; i--) {
			home.getTabHost().setCurrentTab(i);
			assertEquals(i, home.currentTab);
			assertEquals(tabs[i], AppStart.launch(tab(home, i)).getClass());
		}
	}

	@Test
	public void homeMenuButtonsOpenTheirScreens() throws Exception {
		AppStart.launch(launcher);
		Activity menu = AppStart.launch(tab((HomeTabActivity) AppStart.launch(launcher), 0));
		Set<String> opened = new TreeSet<>();
		clickAll(menu.getWindow().getDecorView(), menu, opened);
		assertEquals(new TreeSet<>(Arrays.asList("AskQuestionActivity", "BodybuildingActivity", "IndexBeautyActivity",
				"JokeListActivity", "NearbyHospital", "SearchActivity")), opened);
	}

	/** The intent tab i opens (Robolectric's TabHost keeps the tabs' intents instead of starting them). */
	static Intent tab(HomeTabActivity home, int i) {
		return shadowOf(shadowOf(home.getTabHost()).getSpecByTag(String.valueOf(i + 1))).getContentAsIntent();
	}

	static void clickAll(View v, Activity a, Set<String> opened) {
		// Only views with a listener are clicked, and performClick returning true means a listener
		// ran. Each click takes at most one started intent off the shadow's queue, so a click that
		// started nothing adds nothing.
		if (v.hasOnClickListeners() && v.performClick()) {
			Intent next = shadowOf(a).getNextStartedActivity();
			// Keeps only the simple class name: the greedy pattern strips everything up to the
			// last dot, so a name ending in ".activity.SearchActivity" becomes SearchActivity. The
			// set drops duplicates from buttons that open the same screen.
			if (next != null) opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		}
		// Recurses depth-first from the decor view, so every clickable descendant of the menu
		// screen gets clicked.
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickAll(((ViewGroup) v).getChildAt(i), a, opened);
	}
}
