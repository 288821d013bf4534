/*
 * Loads an expert's detail for activity.docId in the background and, on success, fills the header
 * and table through ExpertDetailActivity's static helpers.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.android.net.ErrorCode;

/**
 * 展示专家数据--懒加载
 */
final class ExpertDetailLoadTask extends AsyncTask {
	private ExpertDetailActivity activity;

	/**
	 * Set on the background thread and read in onPostExecute; false unless loadDetail succeeds.
	 */
	boolean loaded;

	ExpertDetailLoadTask(ExpertDetailActivity expertDetailActivity) {
		activity = expertDetailActivity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		loaded = activity.docDetailModel.loadDetail(activity.docId);
		return null;
	}

	@Override
	protected final void onPostExecute(Object object) {
		activity.moreLayout.setVisibility(View.GONE);
		// On success the header shows the expert. With no network the load
		// button returns. Any other failure only hides moreLayout.
		if (loaded) {
			activity.loadMoreButton.setVisibility(View.GONE);
			activity.headerLayout.setVisibility(View.VISIBLE);
			ExpertDetailActivity.showDetail(activity);
			ExpertDetailActivity.fillTable(activity, activity.docDetailModel.getTable());
		} else if (activity.docDetailModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR) {
			activity.moreLayout.setVisibility(View.GONE);
			activity.loadMoreButton.setVisibility(View.VISIBLE);
		}
	}
}
