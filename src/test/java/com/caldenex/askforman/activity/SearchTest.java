/*
 * For each test the server is reset and a UserSession is set up, then SearchActivity and
 * SearchListActivity are driven. This class has its own until: it idles the main looper and sleeps
 * 20 ms up to 600 times, about 12 s of sleeping, then asserts the condition. search types a word
 * into the result screen, searches, moves the pager to a tab and waits until all four loading
 * indicators are hidden. open clicks the first row of a list and returns the intent that click
 * started.
 */
package com.caldenex.askforman.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.db.SearchHistoryStore;
import com.caldenex.askforman.AppStart;
import com.caldenex.askforman.R;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Hot keywords, history, and the four result tabs with paging and their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	@Before
	public void setUp() throws Exception {
		server.Server.start().reset();
		// A session is built with the application before the static loadPreferences is called.
		new UserSession(RuntimeEnvironment.getApplication());
		UserSession.loadPreferences();
	}

	static void until(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Fails here if the condition never held within the 600 rounds.
		assertTrue(done.getAsBoolean());
	}

	static SearchActivity openSearch() throws Exception {
		HomeindexActivity home = Robolectric.buildActivity(HomeindexActivity.class).setup().get();
		home.click_search(null);
		// follow gets a null view, since click_search has already asked for the search screen.
		return (SearchActivity) AppStart.follow(home, null);
	}

	static View keyword(ViewGroup hot, String word) {
		// The text has to match exactly, and null comes back when no child matches. A child that
		// is not a TextView throws ClassCastException.
		for (int i = 0; i < hot.getChildCount(); i++) if (((TextView) hot.getChildAt(i)).getText().toString().equals(word)) return hot.getChildAt(i);
		return null;
	}

	/** Searches the word typed in the result screen and shows the tab. */
	static void search(SearchListActivity list, String word, int tab) throws Exception {
		list.searchInput.setText(word);
		list.findViewById(R.id.btnSearch1).performClick();
		list.viewPager.setCurrentItem(tab);
		// Waits on all four loaders, because one search fills every tab.
		until(() -> list.resultLoading.getVisibility() != View.VISIBLE && list.doctorLoading.getVisibility() != View.VISIBLE
				&& list.expertLoading.getVisibility() != View.VISIBLE && list.clinicLoading.getVisibility() != View.VISIBLE);
	}

	static Intent open(SearchListActivity list, ListView rows) {
		// Clicks row 0 with id 0; the started intent is taken off the shadow's queue.
		rows.performItemClick(null, 0, 0);
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void aHotKeywordAndTypedWordsFindOnlyMatchesInEachTabAndOpenTheirDetails() throws Exception {
		SearchActivity search = openSearch();
		until(() -> keyword(search.keywordsView, "咳嗽") != null);
		SearchListActivity list = (SearchListActivity) AppStart.follow(search, keyword(search.keywordsView, "咳嗽"));
		until(() -> list.questionList.getItemCount() > 0);
		// Every question title found for the hot keyword contains it.
		for (int i = 0; i < list.questionList.getItemCount(); i++) assertTrue(list.questionList.getItemTitle(i).contains("咳嗽"));

		search(list, "高血压", 1);
		assertTrue(list.questionList.getItemCount() > 0 && list.doctorSearch.getExpertCount() > 0);
		for (int i = 0; i < list.questionList.getItemCount(); i++) assertTrue(list.questionList.getItemTitle(i).contains("高血压"));
		for (int i = 0; i < list.doctorSearch.getExpertCount(); i++) assertTrue(list.doctorSearch.getExpertName(i).contains("高血压"));
		// A row in the tab-1 list opens IllDetailsActivity.
		assertEquals(IllDetailsActivity.class.getName(), open(list, list.doctorList).getComponent().getClassName());
		list.viewPager.setCurrentItem(2);
		until(() -> list.expertLoading.getVisibility() != View.VISIBLE && list.expertSearch.getExpertCount() > 0);
		for (int i = 0; i < list.expertSearch.getExpertCount(); i++) assertTrue(list.expertSearch.getExpertGoodAt(i).contains("高血压"));
		// The expert row carries docId 1, and 0 comes back if the extra is missing.
		assertEquals(1, open(list, list.expertList).getLongExtra("docId", 0));
		list.viewPager.setCurrentItem(3);
		// 高血压 finds no clinic, so tab 3 shows its empty view.
		until(() -> list.fourthEmptyView.getVisibility() == View.VISIBLE);
		list.viewPager.setCurrentItem(0);
		assertEquals("高血压需要一直吃药吗", open(list, list.resultList).getStringExtra("questionTitle"));

		search(list, "协和", 3);
		assertEquals(1, list.clinicSearch.getItemCount());
		assertEquals("北京协和医院", open(list, list.clinicList).getStringExtra("hospitalname"));
	}

	@Test
	public void theNextPageOfDoctorsLoadsMore() throws Exception {
		SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, new Intent().putExtra("search_word", "医院")).setup().get();
		list.viewPager.setCurrentItem(2);
		// The first page holds 20 experts and shows the more button. The next page adds 10 more,
		// making 30, and the button then hides.
		until(() -> list.expertSearch.getExpertCount() == 20 && list.expertMoreButton.getVisibility() == View.VISIBLE);
		list.expertMoreButton.performClick();
		until(() -> list.expertSearch.getExpertCount() == 30 && list.expertMoreButton.getVisibility() != View.VISIBLE);
	}

	@Test
	public void aSearchedWordIsKeptInHistoryUntilClearedAndAnEmptyWordIsNotSearched() throws Exception {
		SearchActivity search = openSearch();
		// With nothing typed, no activity starts and nothing is written to history.
		search.findViewById(R.id.search_action).performClick();
		assertNull(shadowOf(search).getNextStartedActivity());
		assertEquals(0, SearchHistoryStore.query("").getCount());

		search = openSearch();
		search.searchInput.setText("头痛");
		search.findViewById(R.id.search_action).performClick();
		assertEquals("头痛", shadowOf(search).getNextStartedActivity().getStringExtra("search_word"));
		// A query on the prefix "头" finds the one saved word.
		assertEquals(1, SearchHistoryStore.query("头").getCount());
		SearchActivity again = openSearch();
		assertEquals("头痛", again.displayHistory.get(0));
		again.findViewById(R.id.clear_search).performClick();
		// Clearing needs the positive button of the confirm dialog, after which both the shown
		// history and the store are empty.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(() -> again.displayHistory.isEmpty());
		assertEquals(0, SearchHistoryStore.query("").getCount());
	}
}
