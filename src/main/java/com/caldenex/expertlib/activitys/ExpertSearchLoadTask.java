/*
 * Runs an expert search for the text in searchInput, or fetches the next page, through the
 * activity's doctorData. onPreExecute shows resultContainer and onPostExecute or onCancelled hides
 * it; a non-null result is parsed, logged with the query as an event label and shown in the list,
 * then either saved to history or answered with the no-result layouts, while a null result shows
 * networkErrorLayout.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;

import com.baidu.mobstat.StatService;

import org.json.JSONObject;

final class ExpertSearchLoadTask extends AsyncTask {
	final ConsultExpertSearchActivity activity;
	JSONObject result;

	ExpertSearchLoadTask(ConsultExpertSearchActivity consultexpertsearchactivity) {
		activity = consultexpertsearchactivity;
	}

	ExpertSearchLoadTask(ConsultExpertSearchActivity consultexpertsearchactivity, byte byte0) {
		this(consultexpertsearchactivity);
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		// Callers pass "more" as the first argument for paging; any other value starts a new
		// search from the current input.
		String s = ((String) aobj[0]);
		if (s.equals("more")) {
			result = activity.doctorData.loadNextPage();
		} else {
			result = activity.doctorData.searchFirstPage(activity.searchInput.getText().toString());
		}
		return null;
	}

	@Override
	protected final void onCancelled() {
		// Hides resultContainer just as onPostExecute does.
		activity.resultContainer.setVisibility(View.GONE);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		activity.searchButton.setEnabled(true);
		if (result != null) {
			// parseResponse is given false on both paths, first page and load-more alike.
			activity.doctorData.parseResponse(result, false);
			StatService.onEvent(activity, "ConsultExpertSearch", activity.searchInput.getText().toString());
			activity.noResultLayout.setVisibility(View.VISIBLE);
			activity.resultList.setVisibility(View.VISIBLE);
			activity.doctorAdapter.notifyDataSetChanged();
			activity.setResultItemClickListener();
			if (activity.doctorData.isLastPage()) {
				activity.loadMoreButton.setVisibility(View.GONE);
				activity.footerHint.setVisibility(View.GONE);
				activity.loadProgress.setVisibility(View.GONE);
			} else {
				activity.footerView.setVisibility(View.VISIBLE);
				activity.loadMoreButton.setVisibility(View.VISIBLE);
				activity.footerHint.setVisibility(View.GONE);
				activity.loadProgress.setVisibility(View.GONE);
			}
			activity.loadMoreButton.setClickable(true);
			// Zero items shows searchResultLayout, hides the others and skips saving; otherwise
			// the query text is saved to history.
			if (activity.doctorData.getItemCount() == 0) {
				activity.noResultLayout.setVisibility(View.GONE);
				activity.searchResultLayout.setVisibility(View.VISIBLE);
				activity.networkErrorLayout.setVisibility(View.GONE);
				activity.historyLayout.setVisibility(View.GONE);
				activity.resultContainer.setVisibility(View.GONE);
			} else {
				activity.saveHistory(activity.searchInput.getText().toString());
				activity.networkErrorLayout.setVisibility(View.GONE);
				activity.resultContainer.setVisibility(View.GONE);
			}
		} else {
			// A null result shows networkErrorLayout and hides noResultLayout.
			activity.networkErrorLayout.setVisibility(View.VISIBLE);
			activity.noResultLayout.setVisibility(View.GONE);
			activity.resultContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.resultContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onProgressUpdate(Object aobj[]) {
	}
}
