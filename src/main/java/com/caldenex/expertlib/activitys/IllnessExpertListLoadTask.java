/*
 * Loads one page of illness experts off the UI thread. params[0] selects a fresh first page or the
 * next page. doInBackground stores the JSON reply in result, and onPostExecute then parses it into
 * docListModel, refreshes the adapter and sets the visibility of the footer and retry views. A
 * null result leads to the failure branch, which keeps the current list and shows the no-network
 * layout when that is the error code.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;

import org.json.JSONObject;

final class IllnessExpertListLoadTask extends AsyncTask {
	private ExpertActivity activity;

	/**
	 * Written on the background thread and read in onPostExecute; AsyncTask makes that write
	 * visible to the UI thread.
	 */
	JSONObject result = null;
	/**
	 * Remembered from the request kind, so that parseResponse and the failure branch know whether
	 * this run replaced the list.
	 */
	boolean isReset;

	IllnessExpertListLoadTask(ExpertActivity expertActivity) {
		activity = expertActivity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// "more" appends the next page. Anything else resets the list and queries by illness and
		// the saved province and city.
		if (((String) params[0]).equals("more")) {
			isReset = false;
			result = activity.docListModel.loadNextPage();
		} else {
			isReset = true;
			result = activity.docListModel.loadFirstPage(activity.illId, activity.savedProvince, activity.savedCity);
		}
		// The outcome travels through the result field, not through the return value.
		return null;
	}

	@Override
	protected final void onCancelled() {

	}

	@Override
	protected final void onPostExecute(Object obj) {
		// The loading view is hidden on every outcome, success or failure.
		activity.loadingView.setVisibility(View.GONE);
		if (result != null) {
			// The statistics event is recorded only for a reply that arrived.
			StatService.onEvent(activity, "ExpertActivity", "");
			// isReset tells parseResponse whether to replace the current doctors or add to them.
			activity.docListModel.parseResponse(result, isReset);
			activity.headerLayout.setVisibility(View.VISIBLE);
			activity.hospitalButtonLayout.setVisibility(View.GONE);
			activity.illExpertAdapter.setData(activity.docListModel);
			activity.illExpertAdapter.notifyDataSetChanged();
			// Both branches hide the progress bar and the count text; only the more button
			// differs, and it stays visible while pages remain.
			if (activity.docListModel.isLastPage()) {
				activity.progressBar.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.GONE);
				activity.footerCountText.setVisibility(View.GONE);
			} else {
				activity.progressBar.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.VISIBLE);
				activity.footerCountText.setVisibility(View.GONE);
			}
		} else {
			// On failure the footer is hidden once nothing more remains. A failed next page
			// otherwise shows the more button again for another try.
			if (activity.docListModel.isLastPage()) {
				activity.progressBar.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.GONE);
				activity.footerCountText.setVisibility(View.GONE);
			} else if (!isReset) {
				activity.progressBar.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.VISIBLE);
				activity.footerCountText.setVisibility(View.GONE);
			}
			// No network swaps the header for the hospital button layout, whether this run was a
			// reset or a page load.
			if (activity.docListModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR) {
				activity.headerLayout.setVisibility(View.GONE);
				activity.hospitalButtonLayout.setVisibility(View.VISIBLE);
			}

		}
		// Re-enabled on every path, so the retry layout and the more button respond after any
		// outcome.
		activity.hospitalButtonLayout.setEnabled(true);
		activity.moreButton.setEnabled(true);
	}

	@Override
	protected final void onPreExecute() {

	}

	@Override
	protected final void onProgressUpdate(Object[] params) {

	}
}
