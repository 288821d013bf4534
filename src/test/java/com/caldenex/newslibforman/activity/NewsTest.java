/*
 * Tests the news module on a reset server, with the user logged out at start. It covers channels
 * and paging, article pages in a WebView, comments, favourites and shares, a link no app can open,
 * and a free clinic's doctors and questions. Tests that need a user call logIn. article opens a
 * detail screen directly from a News object built from the server's articles table. page fetches a
 * URL so the test can read what the WebView would show. rows counts list items without their
 * header and footer views.
 */
package com.caldenex.newslibforman.activity;

import static com.caldenex.expertlib.activitys.Ui.logIn;
import static com.caldenex.expertlib.activitys.Ui.next;
import static com.caldenex.expertlib.activitys.Ui.open;
import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.askforman.activity.LoginActivity;
import com.caldenex.askforman.activity.MyCommentListActivity;
import com.caldenex.askforman.activity.MyFavoritesActivity;
import com.caldenex.expertlib.activitys.ConsultdetailActivity;
import com.caldenex.expertlib.activitys.CurrentTopicsActivity;
import com.caldenex.expertlib.activitys.ExpertDetailActivity;
import com.caldenex.expertlib.activitys.YiZhenDetailActivity;
import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.model.News;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	server.Server srv;

	@Before
	public void setUp() throws Exception {
		srv = server.Server.start();
		srv.reset();
		RuntimeEnvironment.getApplication();
		UserSession.loadPreferences();
		UserSession.setLoginState(UserSession.STATE_LOGGED_OUT);
	}

	/**
	 * Reads the whole response as UTF-8 text. The stream closes even if reading throws.
	 */
	static String page(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
	}

	static int rows(ListView l) {
		// A list without an adapter counts as 0 rows. Otherwise header and footer views are
		// subtracted, so the result is data rows only.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	/**
	 * The id goes into the YiZhen id and the article URL into the category field. The object is
	 * sent as the news extra.
	 */
	NewsDetailActivity article(String id) throws Exception {
		News n = new News();
		n.setYiZhenId(id);
		n.setTitle(srv.find("articles", "id", id).optString("title"));
		n.setCategory("http://web.news.example/article.php?id=" + id);
		return open(NewsDetailActivity.class, new Intent().putExtra("com.caldenex.newslib.model.news", n));
	}

	@Test
	public void channelsListArticlesPageByPageAndOpenOne() throws Exception {
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		// The first child of tabView holds one tab view per channel.
		android.view.ViewGroup tabs = (android.view.ViewGroup) news.tabView.getChildAt(0);
		assertEquals("强身", ((TextView) tabs.getChildAt(0)).getText().toString());
		ListView list = (ListView) news.pageFragments[0].getView().findViewById(IdRes.news_listview);
		// The first channel shows a page of 20 rows.
		until(() -> rows(list) == 20);
		tabs.getChildAt(1).performClick();
		until(() -> rows((ListView) news.pageFragments[1].getView().findViewById(IdRes.news_listview)) == 2);
		// The first channel's more button appends one row, for 21 in all.
		news.pageFragments[0].getView().findViewById(IdRes.more_button).performClick();
		until(() -> rows(list) == 21);
		// Clicking position 2 opens the article with id 2, as the URL check below confirms.
		list.performItemClick(null, 2, 2);
		NewsDetailActivity detail = next(news, NewsDetailActivity.class);
		String url = shadowOf((WebView) detail.findViewById(IdRes.detail_webview)).getLastLoadedUrl();
		// The loaded URL carries the id, followed by further query parameters.
		assertTrue(url, url.startsWith("http://web.news.example/article.php?id=2&"));
		assertTrue(page(url).contains(srv.find("articles", "id", "2").optString("content")));
	}

	@Test
	public void aLoggedInCommentShowsInTheArticleAndInMyComments() throws Exception {
		logIn();
		NewsDetailActivity detail = article("3");
		// The spaces around the text are dropped: both the page and My Comments show the comment
		// without them.
		detail.commentInput.setText(" 写得很好 ");
		detail.findViewById(IdRes.send_button).performClick();
		// The comment counts as posted once the commentPosted toast shows.
		until(() -> detail.getString(com.caldenex.newslibforman.StringRes.commentPosted).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(page(shadowOf((WebView) detail.findViewById(IdRes.detail_webview)).getLastLoadedUrl()).contains("张三：写得很好"));
		MyCommentListActivity mine = open(MyCommentListActivity.class, new Intent().putExtra("updata", 1));
		ListView list = (ListView) mine.findViewById(R.id.lv_comments);
		until(() -> rows(list) == 2);
		// The first data row is built at the position just after the header views.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("写得很好", ((TextView) row.findViewById(R.id.reply_comment)).getText().toString());
		// Clicking the row's header and sending a reply opens the article that the comment belongs
		// to, id 3.
		row.findViewById(R.id.header).performClick();
		((EditText) mine.findViewById(R.id.comment_input)).setText("谢谢");
		mine.findViewById(R.id.comment_send).performClick();
		assertEquals("3", next(mine, NewsDetailActivity.class).newsItem.getYiZhenId());
	}

	@Test
	public void emptyCommentsAreNotSentAndLoggedOutUsersAreSentToLogin() throws Exception {
		NewsDetailActivity detail = article("3");
		detail.commentInput.setText("好");
		detail.findViewById(IdRes.send_button).performClick();
		// While logged out, a non-empty comment starts LoginActivity instead of being sent.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		logIn();
		detail = article("3");
		// Spaces alone count as empty: nothing is sent, the button stays enabled, and the comments
		// table keeps the single row it had after the reset.
		detail.commentInput.setText("   ");
		detail.findViewById(IdRes.send_button).performClick();
		assertTrue(detail.sendButton.isEnabled());
		assertEquals(1, srv.list("comments").length());
	}

	@Test
	public void aLinkNoInstalledAppHandlesLeavesTheArticleOpen() throws Exception {
		NewsDetailActivity detail = article("3");
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as on a phone: no app for the scheme throws
		WebView web = (WebView) detail.findViewById(IdRes.detail_webview);
		// shouldOverrideUrlLoading returns true for the mailto link that no app handles, so the
		// WebView does not load it and the article stays open.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:doctor@example.com"));
	}

	@Test
	public void aFavouriteArticleIsListedInMyFavouritesAndSharesGoToWeChatAndWeibo() throws Exception {
		logIn();
		com.weibo.sdk.android.c.a_2.a(RuntimeEnvironment.getApplication(), new com.weibo.sdk.android.a_2("token", "86400"));
		NewsDetailActivity detail = article("4");
		detail.findViewById(IdRes.favorite_button).performClick();
		// favorited turns true right after the click. The server's collects row is awaited only at
		// the end.
		assertTrue(detail.favorited);
		// Cleared so that the wait below passes only on a request made by this share.
		com.tencent.mm.sdk.openapi.e.lastRequest = null;
		detail.findViewById(IdRes.share_button).performClick();
		detail.commentPopup.getContentView().findViewById(IdRes.share_weixin).performClick();
		until(() -> com.tencent.mm.sdk.openapi.e.lastRequest != null);
		assertEquals("俯卧撑的正确姿势", com.tencent.mm.sdk.openapi.e.lastRequest.b.title);
		detail.findViewById(IdRes.share_button).performClick();
		detail.commentPopup.getContentView().findViewById(IdRes.share_weibo).performClick();
		// The share dialog's submit sends the post, and success shows the share_success toast.
		detail.replyDialog.findViewById(IdRes.share_submit).performClick();
		until(() -> detail.getString(com.caldenex.newslibforman.StringRes.share_success).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(com.weibo.sdk.android.a.a_2.lastShare[0].startsWith("俯卧撑的正确姿势http://web.news.example/article.php?id=4"));
		MyFavoritesActivity favourites = open(MyFavoritesActivity.class, new Intent());
		ListView list = (ListView) favourites.findViewById(R.id.favoritesList);
		View tab = favourites.findViewById(R.id.secondTab);
		// Clicks the second tab while it is enabled, then waits until it is disabled and shows two
		// rows. A disabled tab is taken as the selected one.
		until(() -> { if (tab.isEnabled()) tab.performClick(); return !tab.isEnabled() && rows(list) == 2; });
		assertEquals("俯卧撑的正确姿势", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.news_title)).getText().toString());
		// The favourite reaches the server's collects table later, so it is checked last.
		until(() -> srv.find("collects", "healthid", "4") != null);
	}

	@Test
	public void aFreeClinicShowsItsDoctorsAndItsPastQuestions() throws Exception {
		logIn();
		YiZhenDetailActivity clinic = open(YiZhenDetailActivity.class, new Intent().putExtra("YiZhenId", "1").putExtra("YiZhenType", true));
		ListView doctors = (ListView) clinic.findViewById(com.caldenex.expertlib.ExpertId.yizhen_list);
		until(() -> doctors.getAdapter().getCount() == 2 && ((TextView) clinic.findViewById(com.caldenex.expertlib.ExpertId.title_text)).length() > 0); // title and state come once the load ends
		assertEquals("高血压防治义诊", ((TextView) clinic.findViewById(com.caldenex.expertlib.ExpertId.title_text)).getText().toString());
		// Row 1 opens the doctor whose docId is 2.
		doctors.performItemClick(null, 1, 1);
		assertEquals(2L, next(clinic, ExpertDetailActivity.class).getIntent().getLongExtra("docId", 0));
		clinic.findViewById(com.caldenex.expertlib.ExpertId.confirm_button).performClick();
		CurrentTopicsActivity topics = next(clinic, CurrentTopicsActivity.class);
		ListView questions = (ListView) topics.findViewById(com.caldenex.expertlib.ExpertId.topicList);
		// Three question rows remain after header and footer views are left out.
		until(() -> rows(questions) == 3);
		questions.performItemClick(null, 1, 1);
		ConsultdetailActivity detail = next(topics, ConsultdetailActivity.class);
		assertEquals(2L, detail.getIntent().getLongExtra("consultID", 0));
		until(() -> ((ListView) detail.findViewById(com.caldenex.expertlib.ExpertId.detailList)).getAdapter() != null); // its thread loaded
	}
}
