/*
 * Shares the current news item through WXShareHelper on a background thread, passing the item's
 * title, category, image URL and date. onPreExecute sets the status text and shows the loading
 * view. onPostExecute only hides the loader, because doInBackground always returns null and leaves
 * no result to inspect.
 */
package com.caldenex.newslibforman.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.wxapi.WXShareHelper;
import com.caldenex.newslibforman.StringRes;

/**
 * 在后台分享当前资讯.
 *
 *
 */
final class ShareTask extends AsyncTask<Object, Object, Object> {
       final NewsDetailActivity activity;
	@Override
	protected final Object doInBackground(Object... params) {
		   WXShareHelper helper = new WXShareHelper(
				   activity,
				   activity.newsItem.getTitle(),
				   activity.newsItem.getCategory(),
				   activity.newsItem.getImageUrl(),
				   activity.newsItem.getDate());
		   helper.shareWebpage();
		return null;
	}

	@Override
	protected final void onPreExecute() {
		activity.statusText.setText(StringRes.sharing);
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.loadingView.setVisibility(View.GONE);
	}
	ShareTask(NewsDetailActivity newsDetailActivity)
	{
		activity = newsDetailActivity;
	}

	/**
	 * Delegates to the one-argument constructor; the byte argument is ignored.
	 */
	ShareTask(NewsDetailActivity newsDetailActivity, byte unused)
	{
		this(newsDetailActivity);
	}
}
