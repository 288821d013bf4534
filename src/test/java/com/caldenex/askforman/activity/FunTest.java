/*
 * Each test builds a fresh HomeindexActivity after resetting server.Server, clicks a home menu
 * entry through fromHome, and waits until the list or model of the started activity reaches the
 * count that the server data gives. rows counts only data rows, so header and footer views a list
 * adds do not change those counts. Loss of network is set up by giving the shadow
 * ConnectivityManager a null active network. The share test reads the request recorded in the
 * static field lastRequest of the SDK class e.
 */
package com.caldenex.askforman.activity;

import static com.caldenex.expertlib.activitys.Ui.next;
import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import com.caldenex.expertlib.activitys.Ui;
import com.caldenex.askforman.R;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.e;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Photo sets, jokes and fitness, opened from the home menu, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class FunTest {
	/**
	 * Kept so tests can read server records after an action changes them.
	 */
	server.Server srv;
	HomeindexActivity home;

	@Before
	public void setUp() throws Exception {
		srv = server.Server.start();
		srv.reset();
		home = Robolectric.buildActivity(HomeindexActivity.class).setup().get();
	}

	<T extends Activity> T fromHome(int button, Class<T> c) throws Exception {
		// The button id must start an activity of class c, or next keeps waiting for an intent
		// that never comes.
		home.findViewById(button).performClick();
		return next(home, c);
	}

	static int rows(ListView l) {
		// Data rows only, e.g. an adapter count of 5 with one header and one footer gives 3.
		return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	@Test
	public void photoSetListLoadsAndASetOpensAtTheTappedImage() throws Exception {
		IndexBeautyActivity sets = fromHome(R.id.homeindex_meinv_ll, IndexBeautyActivity.class);
		until(() -> rows(sets.listView) == 3);
		// Clicks adapter position 1 with id 1; the set it opens has the title 海边晨跑 and two photos.
		sets.listView.performItemClick(null, 1, 1);
		IndexBeautyDetailsActivity set = next(sets, IndexBeautyDetailsActivity.class);
		until(() -> set.beautyPhotoModel.getCount() == 2);
		assertEquals("海边晨跑", set.titleView.getText().toString());
		// beautyId holds the URL of the image on the current page. Moving the pager to item 1
		// changes it from b2-1 to b2-2, and the title changes to "2/2", which is the page number
		// over the total.
		assertEquals("http://img.example/fun/b2-1.png", set.beautyId);
		((ViewPager) set.findViewById(R.id.image_Pager)).setCurrentItem(1);
		assertEquals("2/2", set.titleView.getText().toString());
		assertEquals("http://img.example/fun/b2-2.png", set.beautyId);
	}

	@Test
	public void aPhotoSetStillPagesAfterTheScreenTurns() throws Exception {
		// Built straight from the title and id 2 extras. recreate then replaces the activity with
		// a new instance, and that instance has to load its photos again before it can page.
		ActivityController<IndexBeautyDetailsActivity> screen = Robolectric.buildActivity(IndexBeautyDetailsActivity.class,
				new Intent().putExtra("title", "海边晨跑").putExtra("id", 2)).setup();
		until(() -> screen.get().beautyPhotoModel.getCount() == 2);
		IndexBeautyDetailsActivity set = screen.recreate().get();
		until(() -> set.beautyPhotoModel.getCount() == 2);
		((ViewPager) set.findViewById(R.id.image_Pager)).setCurrentItem(1);
		assertEquals("2/2", set.titleView.getText().toString());
	}

	@Test
	public void votingAJokeUpChangesItsCountOnce() throws Exception {
		JokeListActivity jokes = fromHome(R.id.homeindex_duanzi_ll, JokeListActivity.class);
		until(() -> rows(jokes.listView) == 10);
		// A null convertView makes the adapter build a fresh row bound to joke 0, so its buttons
		// are live.
		View row = jokes.listView.getAdapter().getView(0, null, jokes.listView);
		Button up = row.findViewById(R.id.dingBtn);
		assertEquals("12", up.getText().toString());
		up.performClick();
		// The up vote is only complete once the server count for joke 1 moves from 12 to 13.
		until(() -> srv.find("jokes", "id", "1").optInt("upnum") == 13);
		assertEquals(13, jokes.jokeDataModel.getUpNum(0));
		// After an up vote, the down button of the same row is disabled.
		assertFalse(row.findViewById(R.id.caiBtn).isEnabled());
		// A second up vote for joke 1, sent straight through JokeUpRequest, returns false and
		// leaves the server count at 13, so a joke counts one up vote only.
		assertFalse(new com.caldenex.ask.api.JokeUpRequest(jokes).submitUp("1"));
		assertEquals(13, srv.find("jokes", "id", "1").optInt("upnum"));
		assertEquals(1, jokes.jokeDataModel.isUp(0));
	}

	@Test
	public void askingForMoreJokesOfflineLeavesTheListUsable() throws Exception {
		JokeListActivity jokes = fromHome(R.id.homeindex_duanzi_ll, JokeListActivity.class);
		until(() -> rows(jokes.listView) == 10);
		// With no network, asking for more jokes must not leave the list disabled.
		shadowOf((ConnectivityManager) jokes.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		jokes.footerButton.performClick();
		assertTrue(jokes.listView.isEnabled());
	}

	@Test
	public void fitnessChainReachesADetailWithItsTextAndGif() throws Exception {
		BodybuildingActivity parts = fromHome(R.id.homeindex_jianshen_ll, BodybuildingActivity.class);
		until(() -> rows(parts.listView) == 3);
		// The item id passed is taken from the adapter, so the click carries the real id of row 0.
		parts.listView.performItemClick(null, 0, parts.adapter.getItemId(0));
		BodybuildingChildActivity part = next(parts, BodybuildingChildActivity.class);
		until(() -> rows(part.listView) == 2);
		part.listView.performItemClick(null, 1, part.adapter.getItemId(1));
		BodybuildingDetailActivity detail = next(part, BodybuildingDetailActivity.class);
		until(() -> detail.titleView.getText().length() > 0);
		assertTrue(detail.titleView.getText().toString().contains("称为\"飞鸟\""));
		// The first four bytes of the loaded image are the text "GIF8", which is how a GIF file
		// starts.
		assertEquals("GIF8", new String(detail.imageBytes, 0, 4));
		assertEquals(View.VISIBLE, detail.gifView.getVisibility());
	}

	@Test
	public void sharingAJokeToWeChatHandsItsText() throws Exception {
		// Registers a package with that launcher activity, so the share path finds the messaging
		// app installed.
		Ui.installApp("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		JokeListActivity jokes = fromHome(R.id.homeindex_duanzi_ll, JokeListActivity.class);
		until(() -> rows(jokes.listView) == 10);
		jokes.listView.getAdapter().getView(2, null, jokes.listView).findViewById(R.id.shareBtn).performClick();
		// Cleared after the row's share button and before the icon click, so the wait below only
		// sees the request that this click makes.
		e.lastRequest = null;
		jokes.sharePopup.getContentView().findViewById(R.id.wechat_icon).performClick();
		until(() -> e.lastRequest != null);
		// The shared text is the joke's title, a newline, then its content.
		assertEquals("早睡\n朋友说早睡早起身体好，我早睡了，但起不来。", ((WXTextObject) e.lastRequest.b.mediaObject).text);
		assertEquals(0, e.lastRequest.c_3);
		// Sharing also raises the joke's share count on the server to 2.
		until(() -> srv.find("jokes", "id", "3").optInt("sharenum") == 2);
	}

	@Test
	public void aFailedLoadShowsRetryAndRetryLoads() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The online network info is kept so it can be restored before the retry.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		IndexBeautyActivity sets = fromHome(R.id.homeindex_meinv_ll, IndexBeautyActivity.class);
		until(() -> sets.refreshButton.getVisibility() == View.VISIBLE);
		// While the retry button shows, the list itself is hidden.
		assertEquals(View.GONE, sets.listView.getVisibility());
		shadowOf(cm).setActiveNetworkInfo(online);
		sets.refreshButton.performClick();
		until(() -> rows(sets.listView) == 3);
		assertEquals(View.VISIBLE, sets.listView.getVisibility());
	}
}
