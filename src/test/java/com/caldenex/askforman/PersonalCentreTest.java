/*
 * Drives the personal-centre screen against a local test server. setUp starts the server with
 * Ui.start, builds and shows PersonalCenterActivity, and logs in through the login screen reached
 * from the user item. The tests then exercise feedback, favourites, the about page and the update
 * check. The server object in srv is both what the app talks to and where tests read what was
 * stored, through list and find, or replace a reply with on. Checks wait with until, which polls a
 * condition rather than asserting at once, because the screens fill in after the triggering call
 * returns.
 */
package com.caldenex.askforman;

import static com.caldenex.askforman.AccountTest.*;
import static com.caldenex.expertlib.activitys.Ui.type;
import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.caldenex.askforman.activity.*;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.activitys.QuestionDetailActivity;
import com.caldenex.expertlib.activitys.Ui;
import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.activity.NewsDetailActivity;
import com.caldenex.newslibforman.db.CollectDao;
import com.caldenex.newslibforman.model.News;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
	/**
	 * Tests read the server's stored lists ("feedback", "favorites", "collects", "versions") here
	 * and swap request handlers on it.
	 */
	server.Server srv;
	/**
	 * The controller is kept so a test can run the centre through pause and resume and make it
	 * reread its state.
	 */
	org.robolectric.android.controller.ActivityController<PersonalCenterActivity> shown;
	PersonalCenterActivity centre;

	@Before
	public void setUp() throws Exception {
		// The server is started before the activity is built, so the centre's first requests meet
		// a running server.
		srv = com.caldenex.expertlib.activitys.Ui.start();
		centre = (shown = Robolectric.buildActivity(PersonalCenterActivity.class).setup()).get();
		// logIn comes from AccountTest by static import. The account logged in here is the one
		// later assertions see as id 1001 (devid, uid, getCollectedNews(1001)).
		logIn((LoginActivity) AppStart.follow(centre, centre.findViewById(R.id.userItem)), "13900000001", "123456");
	}

	/**
	 * Clicks the given centre item and returns the activity that click started, as built by
	 * AppStart.follow.
	 */
	Activity open(int item) throws Exception {
		return AppStart.follow(centre, centre.findViewById(item));
	}

	@Test
	public void centreShowsTheUserAndABadgeForAnUnreadReply() throws Exception {
		// The home tab is built only for its effect on the "FeedBack" preferences. The test waits
		// for "hasNew" to turn true, then pauses and resumes the centre so it rereads the flag and
		// shows the badge.
		Robolectric.buildActivity(HomeTabActivity.class).setup();
		until(() -> centre.getSharedPreferences("FeedBack", 0).getBoolean("hasNew", false));
		shown.pause().resume();
		assertEquals("13900000001", ((TextView) centre.findViewById(R.id.nameView)).getText().toString());
		assertEquals(View.VISIBLE, centre.findViewById(R.id.feedbackbadge).getVisibility());
	}

	@Test
	public void feedbackWithTextIsStoredAndAnEmptyOneIsRefused() throws Exception {
		FeedBackActivity feedback = (FeedBackActivity) open(R.id.feedbackItem);
		ListView list = (ListView) feedback.findViewById(R.id.feedback_message_list);
		until(() -> list.getAdapter().getCount() > 0);
		// before is taken first so the new entry can be found at index before of the server's
		// list.
		int before = srv.list("feedback").length();
		// With the text box still empty, submitting must raise the blank-content alert and leave
		// the server's list unchanged.
		feedback.findViewById(R.id.feedback_submit_button).performClick();
		assertEquals(feedback.getString(R.string.app_blank_context), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(before, srv.list("feedback").length());
		type(feedback, R.id.et_fav_discuss, "希望增加夜间模式");
		feedback.findViewById(R.id.feedback_submit_button).performClick();
		until(() -> srv.list("feedback").length() == before + 1);
		assertEquals("1001", srv.list("feedback").getJSONObject(before).optString("devid"));
		// A stored submission must also leave the list filled and the input box cleared.
		until(() -> list.getAdapter().getCount() > 0 && ((TextView) feedback.findViewById(R.id.et_fav_discuss)).length() == 0);
	}

	@Test
	public void aBrokenFeedbackReplyIsNotKeptAndAPageThatFailedIsAskedForAgain() throws Exception {
		// Clears the unread flag so the screen starts with no pending reply.
		centre.getSharedPreferences("FeedBack", 0).edit().putBoolean("hasNew", false).commit();
		// This first handler answers with the bare string "busy" instead of a reply object. The
		// screen must still end its loading state. The second open below gets a normal list,
		// showing the broken reply was not kept.
		srv.on("FeedbackReply", r -> "busy");
		FeedBackActivity broken = (FeedBackActivity) open(R.id.feedbackItem);
		until(() -> broken.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
		List<Integer> asked = new ArrayList<>();
		// Records each page asked for and fails only the second request. Page 1 loads. The first
		// pull asks for page 2 and gets the error, shown as the load-failed toast. The second pull
		// must ask for page 2 again, giving [1, 2, 2]. A total of 3 keeps further pages available.
		srv.on("FeedbackReply", r -> {
			asked.add(r.i("page", 1));
			if (asked.size() == 2) throw new server.Server.Fail(1, "busy");
			return new JSONObject().put("total", 3).put("pagenum", r.i("page", 1))
					.put("list", new JSONArray().put(new JSONObject().put("f_feedback", "第" + r.i("page", 1) + "页").put("type", "1")));
		});
		ListView list = (ListView) open(R.id.feedbackItem).findViewById(R.id.feedback_message_list);
		until(() -> list.getAdapter().getCount() > 1);
		pull(list);
		until(() -> centre.getString(R.string.tip_load_failed).equals(ShadowToast.getTextOfLatestToast()));
		pull(list);
		until(() -> asked.size() == 3);
		assertEquals(Arrays.asList(1, 2, 2), asked);
	}

	/**
	 * Sends a down, two moves and an up straight into the list's onTouchEvent, dragging from y 0
	 * to 3000. The tests use this as the gesture that makes the list ask for its next page.
	 */
	static void pull(View list) {
		for (int[] at : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 3000}, {MotionEvent.ACTION_UP, 3000}})
			list.onTouchEvent(MotionEvent.obtain(0, 0, at[0], 0, at[1], 0));
	}

	@Test
	public void favouritesListWhatWasStarredAndDeleteRemovesOne() throws Exception {
		MyFavoritesActivity favorites = (MyFavoritesActivity) open(R.id.favoritesItem);
		ListView list = (ListView) favorites.findViewById(R.id.favoritesList);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Long-presses row 0, then picks context item 0. The adapter drops to one row at once,
		// while the server's favourites follow later.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		favorites.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(0));
		assertEquals(1, list.getAdapter().getCount());
		until(() -> srv.list("favorites").length() == 1);
	}

	@Test
	public void aStarredQuestionReachesTheServersFavourites() throws Exception {
		// Opens question 4 as if from search and stars it. Favourites is opened afterwards, and
		// the test waits for the server's copy, stored under uid 1001.
		QuestionDetailActivity question = Ui.open(QuestionDetailActivity.class, new Intent().putExtra("questionId", "4")
				.putExtra("questionTitle", "孩子咳嗽发烧怎么办").putExtra("fromActivity", "SearchActivity"));
		question.findViewById(IdResources.collectButton).performClick();
		open(R.id.favoritesItem);
		until(() -> srv.find("favorites", "qid", "4") != null);
		assertEquals("1001", srv.find("favorites", "qid", "4").optString("uid"));
	}

	@Test
	public void aStarredArticleSyncedAndThenUnfavouritedLeavesTheServersFavourites() throws Exception {
		// The news detail screen receives this article under the extra key
		// "com.caldenex.newslib.model.news". Its id 4 is what the server's "collects" entry keys
		// on as healthid.
		News n = new News();
		n.setYiZhenId("4");
		n.setTitle("俯卧撑的正确姿势");
		n.setCategory("http://web.news.example/article.php?id=4");
		Ui.open(NewsDetailActivity.class, new Intent().putExtra("com.caldenex.newslib.model.news", n)).findViewById(IdRes.favorite_button).performClick();
		MyFavoritesActivity favorites = (MyFavoritesActivity) open(R.id.favoritesItem);
		ListView list = (ListView) favorites.findViewById(R.id.favoritesList);
		View tab = favorites.findViewById(R.id.secondTab);
		// The second tab is clicked only while it is still enabled. It counts as selected once
		// disabled, and the list must then hold 2 entries.
		until(() -> { if (tab.isEnabled()) tab.performClick(); return !tab.isEnabled() && list.getAdapter() != null && list.getAdapter().getCount() == 2; });
		// the sync's upload gives the row the server's id
		until(() -> srv.find("collects", "healthid", "4") != null
				&& CollectDao.getCollectedNews(1001).stream().anyMatch(o -> ((News) o).getYiZhenId().equals("4") && !((News) o).getType().equals("0")));
		// Row 0 of the adapter is the article id "4". Deleting it through the context menu must
		// remove the server's copy.
		assertEquals("4", list.getAdapter().getItem(0));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		favorites.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(0));
		until(() -> srv.find("collects", "healthid", "4") == null);
	}

	@Test
	public void theAboutPageShowsTheServersHtml() throws Exception {
		SettingsActivity settings = (SettingsActivity) open(R.id.settingsItem);
		AboutUs about = (AboutUs) AppStart.follow(settings, settings.findViewById(R.id.tvAbout));
		// Fetches the URL the about page's WebView last loaded and checks it serves UTF-8 HTML
		// with the app's heading.
		URLConnection page = new java.net.URL(shadowOf((WebView) about.findViewById(R.id.aboutus_html_web_view)).getLastLoadedUrl()).openConnection();
		assertEquals("text/html; charset=utf-8", page.getContentType());
		assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("<h2>问医生·男性版</h2>"));
	}

	@Test
	public void updateCheckSaysItIsUpToDateThenShowsTheUpdateDialogForANewerVersion() throws Exception {
		// A server version code of 1 must give the up-to-date message, and 2 the update dialog.
		// The waits skip ProgressDialog, which is itself an AlertDialog and shows while the check
		// runs. ShadowAlertDialog.reset clears the latest dialog so the second wait sees a new
		// one.
		srv.list("versions").getJSONObject(0).put("versioncode", 1);
		centre.findViewById(R.id.updateItem).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals(centre.getString(R.string.str_about_info1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.reset();
		srv.list("versions").getJSONObject(0).put("versioncode", 2);
		centre.findViewById(R.id.updateItem).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals(centre.getString(R.string.str_update_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
