/*
 * Loads doctor pages for the illness detail screen and binds them to the list. doInBackground only
 * fetches the raw JSON. onPostExecute parses it into doctorModel, refreshes the adapter and sets
 * the footer, where the more button stays visible while pages remain. A null result means failure.
 * It is shown as a toast for a next-page load, or, on tab 2 with NETWORK_NOT_CONNECT_ERROR during
 * a refresh, by showing introLayout in place of the list.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.app.ActivityHelper;

import org.json.JSONObject;

final class IllDetailsLoadTask extends AsyncTask {
	final IllDetailsActivity activity;
	/**
	 * True for a first-page load; it is passed to parseResponse and makes the list jump to row 0.
	 */
	boolean isRefresh;
	/**
	 * Holds the raw response from doInBackground, where null means the load failed. It is kept in
	 * a field because doInBackground itself returns null.
	 */
	JSONObject result;

	IllDetailsLoadTask(IllDetailsActivity activity) {
		this.result = null;
		this.isRefresh = true;
		this.activity = activity;
	}

	IllDetailsLoadTask(IllDetailsActivity activity, byte i) {
		this(activity);
	}

	/**
	 * "more" loads the next page. Any other argument reloads from the start with the saved province and
	 * city, and eid must then parse as a long or parseLong throws.
	 */
	protected final Object doInBackground(Object[] params) {
		String[] paras = (String[]) params;

		if (paras[0].equals("more")) {
			result = activity.doctorModel.loadNextPage();
			isRefresh = false;
		} else {
			isRefresh = true;
			result = activity.doctorModel.loadFirstPage(
					Long.parseLong(activity.eid), ActivityHelper.locationStore.getPositionInfo().getDoctorId(),
					ActivityHelper.locationStore.getPositionInfo().getDoctorName());
		}
		return null;
	}

	protected final void onPostExecute(Object result) {
		activity.progressLayout.setVisibility(View.GONE);

		if (this.result != null) {
			if (activity.currentTab == 2) {
				activity.introLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}
			activity.doctorModel.parseResponse(this.result, isRefresh);
			activity.listAdapter.setDoctors(activity.doctorModel);
			activity.listAdapter.notifyDataSetChanged();
			if (isRefresh) {
				activity.listView.setSelection(0);
			}
			if (activity.doctorModel.isLastPage()) {
				activity.footerProgress.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.GONE);
				activity.footerText.setVisibility(View.GONE);
			} else {
				activity.footerProgress.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.VISIBLE);
				activity.footerText.setVisibility(View.GONE);
			}
		} else {
			// A failed refresh hides the whole footer, while a failed next page keeps the more
			// button so the user can try again.
			if (isRefresh) {
				activity.footerProgress.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.GONE);
				activity.footerText.setVisibility(View.GONE);
			} else {
				activity.footerProgress.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.VISIBLE);
				activity.footerText.setVisibility(View.GONE);
				Toast.makeText(activity,
						activity.getString(R.string.tip_load_failed),
						Toast.LENGTH_SHORT).show();
			}
			// Even after a failure, the footer stays hidden if doctorModel already reports its
			// last page.
			if (activity.doctorModel.isLastPage()) {
				activity.footerProgress.setVisibility(View.GONE);
				activity.moreButton.setVisibility(View.GONE);
				activity.footerText.setVisibility(View.GONE);
			}

			if ((activity.doctorModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR)
					&& (isRefresh) && (activity.currentTab == 2)) {
				activity.listView.setVisibility(View.GONE);
				activity.introLayout.setVisibility(View.VISIBLE);
			}
		}
		// Re-enabled on every outcome.
		activity.introLayout.setEnabled(true);
		activity.moreButton.setEnabled(true);
		super.onPostExecute(result);
	}
}
