/*
 * Builds the five-tab home screen and keeps the tab backgrounds in step with the selection and
 * with the unread badges. onCreate adds the tabs with ids "1" to "5", and onTabChanged maps a tab
 * id back to an index in currentTab. GetHomeBadgeTask, started on each resume, fills the count and
 * icon fields and calls updateTabIcons. onStart can jump to a tab requested through the
 * "TabActivity" preferences, and resets that request after using it.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.data.NoticeCounts;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.expertlib.activitys.AskExpertListActivity;
import com.caldenex.newslibforman.activity.NewsActivity;

/**
 * 首页的TabActivity
 * 
 */
public class HomeTabActivity extends TabActivity implements View.OnClickListener, OnTabChangeListener {

	TextView tabHome;
	TextView tabExpert;
	TextView tabNews;
	TextView tabInspection;
	TextView tabPersonal;

	/**
	 * Badge-aware drawables for the news and personal tabs. GetHomeBadgeTask switches them to the
	 * "new" variants when there are counts, and updateTabIcons reads them.
	 */
	int newsIcon;
	int personalIcon;
	int newsSelectedIcon;
	int personalSelectedIcon;

    /**
     * Written by GetHomeBadgeTask from its background and post-execute steps, not by this class.
     */
    NoticeCounts noticeCounts;
	int newsCount;
	int askNum;
	int plusNum;
	int consultNum;
	int commentNum;

	private int screenWidth = 0;
	private int screenHeight = 0;

	/**
	 * Static, so the one TabHost is shared across instances. onStart relies on it being set in
	 * onCreate.
	 */
	public static TabHost tabHost;
	private int selectedTab = 0;

	/**
	 * The selected index, 0 to 4, set by onTabChanged and passed by GetHomeBadgeTask when it
	 * redraws.
	 */
	int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_main_tab_view);
		MyApplication.getInstance().addActivity(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;// 获取屏幕分辨率宽度
		screenHeight = dm.heightPixels;
		int mDensity = dm.densityDpi;// 屏幕密度（像素）
		float mXDpi = dm.xdpi;
		float mYDpi = dm.ydpi;
		float scale = dm.density;// 屏幕密度（0.75 / 1.0 / 1.5）
		System.out.println("-------" + "windowWidth:" + screenWidth + "\n"
				+ "windowHeight:" + screenHeight + "\n" + "像素与dip比例 1" + scale
				+ "\n" + "dpi" + mDensity);
		newsIcon = R.drawable.tab_newsfor_normal;
		personalIcon = R.drawable.tab_personal_normal_new;

		newsSelectedIcon = R.drawable.tab_newsfor_press;
		personalSelectedIcon = R.drawable.tab_personal_press;

		// 标签切换
		TabHost.TabSpec spec = null;
		Intent intentArray[] = null;
		// Each value is passed to its tab's activity as the "cat_id" extra. Tab ids are built from
		// i + 1, giving "1" to "5", which onTabChanged maps back to 0 to 4.
		int[] cat_id = { 1, 2, 3, 4, 5 };

		tabHost = getTabHost();
		intentArray = new Intent[cat_id.length];
		for (int i = 0; i < cat_id.length; i++) {
			intentArray[i] = new Intent();
			intentArray[i].putExtra("cat_id", cat_id[i]);

			View tabIndicator = LayoutInflater.from(tabHost.getContext())
					.inflate(R.layout.tab_layout, null);
			// Only the home tab starts with its pressed drawable because index 0 is the tab shown
			// first. Each statistics event here fires once per tab when the tabs are built, not
			// when a tab is tapped.
			if (i == 0) {
				intentArray[i].setClass(this, HomeindexActivity.class);
				tabHome = (TextView) tabIndicator.findViewById(R.id.tab_text);
				tabHome.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_home_press));
				// 数据统计
				StatService.onEvent(this, "homeTableBar", "问医生");
			}
			if (i == 1) {
				intentArray[i].setClass(this, AskExpertListActivity.class);
				tabExpert = (TextView) tabIndicator.findViewById(R.id.tab_text);
				tabExpert.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_expert_normal));
				// 数据统计
				StatService.onEvent(this, "homeTableBar", "约专家");
			}
			if (i == 2) {
                intentArray[i].setClass(this, NewsActivity.class);
				tabNews = (TextView) tabIndicator.findViewById(R.id.tab_text);
				tabNews.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_newsfor_normal));
				// 数据统计
				StatService.onEvent(this, "homeTableBar", "健康说");
			}
			if (i == 3) {
				intentArray[i].setClass(this,
						DiseaseInspectionActivity.class);
				tabInspection = (TextView) tabIndicator
						.findViewById(R.id.tab_text);
				tabInspection.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_inspection_normal));
				// 数据统计
				StatService.onEvent(this, "homeTableBar", "查疾病");
			}
			if (i == 4) {
				intentArray[i].setClass(this, PersonalCenterActivity.class);
				tabPersonal = (TextView) tabIndicator
						.findViewById(R.id.tab_text);
				tabPersonal.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_personal_normal_new));
				// 数据统计
				StatService.onEvent(this, "homeTableBar", "个人");
			}

			spec = tabHost.newTabSpec(String.valueOf(i + 1))
					.setIndicator(tabIndicator).setContent(intentArray[i]);
			tabHost.addTab(spec);
			tabHost.setOnTabChangedListener(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the "yizhenInfo" preferences on every resume.
		SharedPreferences preferences = getSharedPreferences("yizhenInfo",
				Activity.MODE_PRIVATE);
		if (preferences != null) {
			Editor editor = preferences.edit();
			editor.clear();
			editor.commit();
		}

		// Badge counts are refreshed on every resume.
		new GetHomeBadgeTask(this).execute("");
		SharedPreferences sharedPreferences = getSharedPreferences(
				"FeedBack", Activity.MODE_PRIVATE);
		// Feedback is checked only when no unread-feedback flag is stored and the session is not
		// logged out.
		boolean hasNew = sharedPreferences.getBoolean("hasNew", false);
		if (!hasNew && !UserSession.isLoggedOut()) {
			new HomeTabNewFeedbackTask(this, (byte) 0).execute("");
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		SharedPreferences preferences = getSharedPreferences("TabActivity",
				Activity.MODE_PRIVATE);
		// A non-zero "index" selects that tab once, then is reset to 0 so later starts are not
		// affected. For example, 4 opens the personal tab. Index 0 needs no request because the
		// home tab is the default.
		int tabAds = preferences.getInt("index", 0);
		if (tabAds != 0) {
			tabHost.setCurrentTab(tabAds);
			// 设置回默认
			getSharedPreferences("TabActivity", Activity.MODE_PRIVATE).edit()
					.putInt("index", 0).commit();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onTabChanged(String tabId) {

		// An id other than "1" to "5" leaves currentTab and the icons unchanged.
		if (tabId.equalsIgnoreCase("1")) {
			currentTab = 0;
			updateTabIcons(currentTab);
		} else if (tabId.equalsIgnoreCase("2")) {
			currentTab = 1;
			updateTabIcons(currentTab);
		} else if (tabId.equalsIgnoreCase("3")) {
			currentTab = 2;
			updateTabIcons(currentTab);
		} else if (tabId.equalsIgnoreCase("4")) {
			currentTab = 3;
			updateTabIcons(currentTab);
		} else if (tabId.equalsIgnoreCase("5")) {
			currentTab = 4;
			updateTabIcons(currentTab);
		}
	}

	/**
	 * The selected tab gets its pressed drawable and the rest get their normal ones. News and
	 * personal use the badge-aware fields, so a badge shows whether or not the tab is selected. An
	 * index outside 0 to 4 changes nothing, and the tab TextViews must already be bound by
	 * onCreate.
	 */
	public final void updateTabIcons(int currentTab) {
		switch (currentTab) {
		case 0:
			tabHome.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_home_press));
			tabExpert.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_expert_normal));
			tabNews.setBackgroundDrawable(getResources().getDrawable(newsIcon));
			tabInspection.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_inspection_normal));
			tabPersonal.setBackgroundDrawable(getResources().getDrawable(
					personalIcon));
			break;
		case 1:
			tabHome.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_home_normal));
			tabExpert.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_expert_press));
			tabNews.setBackgroundDrawable(getResources().getDrawable(newsIcon));
			tabInspection.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_inspection_normal));
			tabPersonal.setBackgroundDrawable(getResources().getDrawable(
					personalIcon));
			break;
		case 2:
			tabHome.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_home_normal));
			tabExpert.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_expert_normal));
			tabNews.setBackgroundDrawable(getResources().getDrawable(
					newsSelectedIcon));
			tabInspection.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_inspection_normal));
			tabPersonal.setBackgroundDrawable(getResources().getDrawable(
					personalIcon));
			break;
		case 3:
			tabHome.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_home_normal));
			tabExpert.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_expert_normal));
			tabNews.setBackgroundDrawable(getResources().getDrawable(newsIcon));
			tabInspection.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_inspection_press));
			tabPersonal.setBackgroundDrawable(getResources().getDrawable(
					personalIcon));
			break;
		case 4:
			tabHome.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_home_normal));
			tabExpert.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_expert_normal));
			tabNews.setBackgroundDrawable(getResources().getDrawable(newsIcon));
			tabInspection.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_inspection_normal));
			tabPersonal.setBackgroundDrawable(getResources().getDrawable(
					personalSelectedIcon));
			break;
		}
	}
}
