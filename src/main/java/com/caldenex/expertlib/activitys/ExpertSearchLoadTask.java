package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;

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
		// "more" loads the next page; any other value searches for the current input text.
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
		// Cancelling only hides the progress container shown in onPreExecute.
		activity.resultContainer.setVisibility(8);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		// The search button is enabled again on every outcome.
		activity.searchButton.setEnabled(true);
		if (result != null) {
			activity.doctorData.parseResponse(result, false);
			StatService.onEvent(activity, "ConsultExpertSearch", activity.searchInput.getText().toString());
			activity.noResultLayout.setVisibility(0);
			activity.resultList.setVisibility(0);
			activity.doctorAdapter.notifyDataSetChanged();
			activity.setResultItemClickListener();
			// The footer's load-more button appears only while more pages remain.
			if (activity.doctorData.isLastPage()) {
				activity.loadMoreButton.setVisibility(8);
				activity.footerHint.setVisibility(8);
				activity.loadProgress.setVisibility(8);
			} else {
				activity.footerView.setVisibility(0);
				activity.loadMoreButton.setVisibility(0);
				activity.footerHint.setVisibility(8);
				activity.loadProgress.setVisibility(8);
			}
			activity.loadMoreButton.setClickable(true);
			// With zero results the term is not saved to history, and searchResultLayout is shown
			// instead.
			if (activity.doctorData.getItemCount() == 0) {
				activity.noResultLayout.setVisibility(8);
				activity.searchResultLayout.setVisibility(0);
				activity.networkErrorLayout.setVisibility(8);
				activity.historyLayout.setVisibility(8);
				activity.resultContainer.setVisibility(8);
			} else {
				// Only searches that returned at least one item are saved to history.
				activity.saveHistory(activity.searchInput.getText().toString());
				activity.networkErrorLayout.setVisibility(8);
				activity.resultContainer.setVisibility(8);
			}
		} else {
			// A null result is treated as a network error rather than an empty result.
			activity.networkErrorLayout.setVisibility(0);
			activity.noResultLayout.setVisibility(8);
			activity.resultContainer.setVisibility(8);
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.resultContainer.setVisibility(0);
	}

	@Override
	protected final void onProgressUpdate(Object aobj[]) {
	}
}
