/*
 * Hosts the news channel screen: a ViewPager with one page per CategoryList entry and a
 * ScrollableTabView bound to it. Page index and channel index are the same number throughout,
 * since pages are built in channel order and pageFragments is sized by the channel count. On
 * resume it clears the news badge in the background when the stored count is nonzero and honours a
 * one-shot request to jump to the last page. The back key is routed to ExitConfirmer.
 */
package com.caldenex.newslibforman.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.LayoutRes;
import com.caldenex.newslibforman.StringRes;
import com.caldenex.newslibforman.adapter.TabButtonFactory;
import com.caldenex.newslibforman.list.CategoryList;
import com.caldenex.newslibforman.ui.ExitConfirmer;
import com.caldenex.newslibforman.ui.NewsListController;
import com.caldenex.newslibforman.ui.SecondNewsListController;
import com.caldenex.newslibforman.ui.TextViewBinder;
import com.caldenex.newslibforman.view.ScrollableTabView;

import java.util.ArrayList;

public class NewsActivity extends Activity {
	private ViewPager				pager;
	/**
	 * One controller per channel index; the slot for channel "35" stays null because that channel
	 * is served by jumpPage instead.
	 */
	NewsListController[]			pageFragments;
	CategoryList					channels;
	ScrollableTabView				tabView;
	ExitConfirmer					exitHandler;
	SharedPreferences				jumpPrefs;
	private SecondNewsListController	jumpPage;
	private TabButtonFactory tabAdapter;
	/**
	 * Gates page reloads in MyOnPageChangeListener.onPageSelected; starts false.
	 */
	boolean							loaded	= false;
	SharedPreferences				badgePrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutRes.activity_news);

		// Mode 0 is Context.MODE_PRIVATE.
		badgePrefs = getSharedPreferences("homeBadgeinfo", 0);

		new TextViewBinder(this, IdRes.title_text, StringRes.news_title);

		findViewById(IdRes.list_header_button).setVisibility(View.INVISIBLE);
		channels = new CategoryList(this);

		exitHandler = new ExitConfirmer(this);
		pager = (ViewPager) findViewById(IdRes.news_pager);
		pageFragments = new NewsListController[channels.getCount()];
		pager.setOnPageChangeListener(new MyOnPageChangeListener(this));
		ArrayList<View> pageView = new ArrayList<View>();

		for (int i = 0; i < pageFragments.length; i++) {
			// channel "35" is shown by its own list page
			if (!channels.getValue(i).equals("35")) {
				pageFragments[i] = new NewsListController(this, channels.getValue(i));
				pageView.add(pageFragments[i].getView());
			} else {
				jumpPage = new SecondNewsListController(this, channels.getValue(i));
				pageView.add(jumpPage.getView());
			}
		}

		final NewsPagerAdapter pagerAdapter = new NewsPagerAdapter(this, pageView);

		pager.setAdapter(pagerAdapter);

		tabView = (ScrollableTabView) findViewById(IdRes.news_tabs);
		tabAdapter=new TabButtonFactory(this);
		tabAdapter.setCategories(channels);
		tabView.setTabProvider(tabAdapter);
		tabView.setViewPager(pager);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the default finish does not run unless
			// ExitConfirmer does it.
			exitHandler.onBackPressed();
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A nonzero stored news badge count starts BadgeSyncTask; the execute argument is not used
		// by its doInBackground.
		int badgeCount = badgePrefs.getInt("news", 0);
		if (badgeCount != 0) {
			BadgeSyncTask task=new BadgeSyncTask(this);
			task.execute("");
		}

		
		// A stored oldTime of "oldTimeJump" selects the last page, e.g. page 4 with 5 channels;
		// the preferences are cleared right after so the jump happens only once.
		jumpPrefs = getSharedPreferences("YiZhenJump", 0);
		String jump = jumpPrefs.getString("oldTime", "");
		if (jump.equals("oldTimeJump")) {
			pager.setCurrentItem(pageFragments.length - 1);
			jumpPrefs.edit().clear().commit();
		
		}
		StatService.onResume(this);
	}
}
