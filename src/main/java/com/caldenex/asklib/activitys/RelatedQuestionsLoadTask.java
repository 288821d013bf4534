/*
 * Fetches a page of related questions on a worker thread and updates RelatedQuestionsActivity on
 * the UI thread. doInBackground chooses between loading the next page and loading the first page
 * for the activity's title, and keeps the JSON in the result field. onPostExecute passes that JSON
 * to dataSource.parseList together with loadMore, then shows either the empty view or the list
 * with its footer. A null result shows the retry view on a network error and the empty view
 * otherwise, but only while the activity is resumed.
 */
package com.caldenex.asklib.activitys;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.android.net.ErrorCode;

import org.json.JSONObject;

/**
 * A task for loading related questions.
 */
final class RelatedQuestionsLoadTask extends AsyncTask {

	final RelatedQuestionsActivity activity;

	JSONObject result = null;
	
	boolean loadMore = false;

	RelatedQuestionsLoadTask(RelatedQuestionsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		if(((String[])params)[0] == "more")
		{
			loadMore = false;
			result = activity.dataSource.loadNextPage();
		}
		else
		{
			loadMore = true;
			result = activity.dataSource.loadPage(activity.questionTitle);
		}

		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// doInBackground always returns null, so this cast only ever sees null. The loaded JSON is
		// read from the result field instead.
		super.onPostExecute((String) result);
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.setEnabled(true);
		// this.result is the field set in doInBackground, not the parameter of the same name,
		// which is null.
		if (this.result != null) {

			activity.dataSource.parseList(this.result, loadMore);
			
			// The count is taken after parseList, so it reflects the data source as it stands once
			// this page has been parsed.
			if(activity.dataSource.getItemCount() == 0)
			{	
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			else
			{
				activity.adapter.notifyDataSetChanged();
				activity.listView.setAdapter(activity.adapter);
				//List表尾部滑动加载
				if(activity.dataSource.hasMore())
				{
					activity.progressBar.setVisibility(View.GONE);
					activity.moreButton.setVisibility(View.GONE);
					activity.footerText.setVisibility(View.GONE);
				}
				else
				{
					activity.progressBar.setVisibility(View.GONE);
					activity.moreButton.setVisibility(View.VISIBLE);
					activity.footerText.setVisibility(View.GONE);
				}
				
				activity.moreButton.setClickable(true);
			}

		} else if (activity.isResumed) {
			// 没有加载到相关问题数据的情况下，
			//当网络连接错误时，提示重试，否则显示空页面
			if (activity.dataSource.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR) {
				activity.errorView.setVisibility(View.GONE);
				activity.retryView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
			}
			else
			{
				activity.errorView.setVisibility(View.GONE);
				activity.retryView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
