/*
 * Queries experts for ExpertActivity and shows them in its list. The first execute parameter picks
 * the query: "more" fetches the next page of the current hospitalListSource, while "province",
 * "hospital" and "depart" first replace that source with a new ExpertPager and load from the
 * start, taking the later parameters as arguments. doInBackground leaves the JSON in result, and
 * onPostExecute parses it, updates the adapter and sets the footer and header.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.R;
import com.caldenex.expertlib.doc.data.ExpertPager;

import org.json.JSONObject;

/**
 * 展示专家数据
 */
final class ExpertActivityQueryTask extends AsyncTask {
	private ExpertActivity activity;

	/**
	 * True for every query other than "more"; it is passed to parseResponse and makes
	 * onPostExecute scroll to the top.
	 */
	boolean refresh = false;
	JSONObject result = null;

	ExpertActivityQueryTask(ExpertActivity expertActivity) {
		activity = expertActivity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {

		String[] param = java.util.Arrays.copyOf(params, params.length, String[].class);
		if (param[0] == "more") {
			result = activity.hospitalListSource.loadNextPage();
		} else {
			refresh = true;
			// A new pager drops the earlier pages; if no mode matches, result stays null and the
			// failure path runs as a refresh.
			activity.hospitalListSource = new ExpertPager(activity);
			if (param[0] == "province") {
				result = activity.hospitalListSource.loadByArea(param[1], param[2]);
			} else if (param[0] == "hospital") {
				// The id strings must be numeric, or Integer.parseInt throws on the background
				// thread.
				result = activity.hospitalListSource.loadPage(Integer.parseInt(param[1]));
			} else if (param[0] == "depart") {
				result = activity.hospitalListSource.loadSubPage(Integer.parseInt(param[1]), Integer.parseInt(param[2]));
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		// obj is always null here, since doInBackground returns null.
		super.onPostExecute((String) obj);
		activity.loadingView.setVisibility(View.GONE);
		if (result != null) {
			StatService.onEvent(activity, "ExpertActivity", "");
			activity.hospitalListSource.parseResponse(result, refresh);
			activity.expertListAdapter.setData(activity.hospitalListSource);
			activity.expertListAdapter.notifyDataSetChanged();
			activity.headerLayout.setVisibility(View.VISIBLE);
			activity.hospitalButtonLayout.setVisibility(View.GONE);
			if (refresh) {
				activity.getListView().setSelection(0);
			}
			// The more button is shown only while pages remain.
			if (activity.hospitalListSource.isLastPage()) {
				activity.progressBar.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.GONE);
				activity.footerCountText.setVisibility(View.GONE);
			} else {
				activity.progressBar.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.VISIBLE);
				activity.footerCountText.setVisibility(View.GONE);
			}
		} else {
			// A failed refresh hides the footer silently. A failed next page shows a toast and
			// the more button again unless the last page was reached.
			if (refresh) {
				activity.progressBar.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.GONE);
				activity.footerCountText.setVisibility(View.GONE);
			} else {
				Toast.makeText(activity, activity.getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
				activity.progressBar.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.VISIBLE);
				activity.footerCountText.setVisibility(View.GONE);
			}
			if (activity.hospitalListSource.isLastPage()) {
				activity.progressBar.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.GONE);
				activity.footerCountText.setVisibility(View.GONE);
			}
			// A refresh that failed for lack of network replaces the header with
			// hospitalButtonLayout.
			if (activity.hospitalListSource.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && refresh) {
				activity.loadingView.setVisibility(View.GONE);
				activity.headerLayout.setVisibility(View.GONE);
				activity.hospitalButtonLayout.setVisibility(View.VISIBLE);
			}

		}
		// Both controls are enabled again on every outcome.
		activity.hospitalButtonLayout.setEnabled(true);
		activity.moreButton.setEnabled(true);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
