/*
 * Refreshes the notice counts for HomeTabActivity in the background. When the refresh succeeds, it
 * parses the counts, stores them in the "homeBadgeinfo" preferences and picks the badge drawables
 * for the news and personal tabs. It then redraws the tab bar for the selected tab, reading and
 * writing the activity's package-level fields directly.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;

import com.caldenex.ask.data.NoticeCounts;
import com.caldenex.askforman.R;

/**
 * 获取服务端数据，并显示
 * 
 */
public class GetHomeBadgeTask extends AsyncTask<String, Void, Void> {
	boolean succeeded;
	final HomeTabActivity activity;

	public GetHomeBadgeTask(HomeTabActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		// Runs off the UI thread. It replaces the activity's NoticeCounts, and succeeded stays
		// false if refresh fails.
		activity.noticeCounts = new NoticeCounts(activity);
		if (activity.noticeCounts.refresh()) {
			succeeded = true;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void t) {
		// After a failed refresh nothing changes: the icons and the stored counts keep their
		// earlier values.
		if (succeeded) {
			SharedPreferences preferences = activity.getSharedPreferences(
					"homeBadgeinfo", Activity.MODE_PRIVATE);
			activity.newsCount = activity.noticeCounts.getNews();
			// One failed parse, such as null, "" or "3a", zeroes all four counts, not just the bad
			// one.
			try {
				activity.askNum = Integer.parseInt(activity.noticeCounts
						.getAskNum());
				activity.consultNum = Integer.parseInt(activity.noticeCounts
						.getConsultNum());
				activity.plusNum = Integer.parseInt(activity.noticeCounts
						.getPlusNum());
				activity.commentNum = Integer.parseInt(activity.noticeCounts
						.getCommentNum());
			} catch (Exception e) {
				activity.askNum = 0;
				activity.consultNum = 0;
				activity.plusNum = 0;
				activity.commentNum = 0;
			}

			Editor promotEditor = preferences.edit();
			promotEditor.putInt("news", activity.newsCount);
			promotEditor.putInt("ask_num", activity.askNum);
			promotEditor.putInt("consult_num", activity.consultNum);
			promotEditor.putInt("plus_num", activity.plusNum);
			promotEditor.putInt("comment_num", activity.commentNum);
			promotEditor.commit();

			if (activity.newsCount != 0) {
				activity.newsIcon = R.drawable.tab_newsfor_new_normal;
				activity.newsSelectedIcon = R.drawable.tab_newsfor_new_press;
			} else {
				activity.newsIcon = R.drawable.tab_newsfor_normal;
				activity.newsSelectedIcon = R.drawable.tab_newsfor_press;
			}
			// Any positive sum sets the personal badge. For example, 0+0+2+0 gives 2, so the "new"
			// drawables are used.
			if (activity.askNum + activity.consultNum + activity.plusNum
					+ activity.commentNum > 0) {
				activity.personalIcon = R.drawable.tab_personal_new_normal;
				activity.personalSelectedIcon = R.drawable.tab_personal_new_press;
			} else {
				activity.personalIcon = R.drawable.tab_personal_normal_new;
				activity.personalSelectedIcon = R.drawable.tab_personal_press;
			}
			// Redraws using the tab currently selected, so the new badge drawables show at once.
			activity.updateTabIcons(activity.currentTab);
		}
	}
}
