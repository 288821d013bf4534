/*
 * Runs one hospital search or next-page load for FindExpertActivity and updates the shared search
 * screen from the result. A first execute argument of "more" calls hospitalModel.loadNextPage; any
 * other value runs searchFirstPage with the keyword text. The JSONObject is held in a field, and
 * onPostExecute parses it into hospitalModel, notifies hospitalAdapter and sets the footer, the
 * more button, and the no-result and empty views.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.StringRes;

import org.json.JSONObject;

final class FindExpertHospitalLoadTask extends AsyncTask
{
	/**
	 * Starts false, but doInBackground sets it before onPostExecute reads it; true means a
	 * first-page search and false means a next page.
	 */
	boolean refresh = false;
	final FindExpertActivity activity;

	/**
	 * Null after doInBackground sends onPostExecute down the failure branch.
	 */
	JSONObject result;

	FindExpertHospitalLoadTask(FindExpertActivity activity2) {
        super();
        this.activity = activity2;
    }

	FindExpertHospitalLoadTask(FindExpertActivity findExpertActivity, byte b) {
		this(findExpertActivity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// execute must pass a real String[] or this cast fails; a null first element throws at
		// equals.
		String[] flags = (String[]) params;
		if (flags[0].equals("more")) {
			this.refresh = false;
			this.result = this.activity.hospitalModel.loadNextPage();
		} else {
			this.refresh = true;
			// The keyword is taken from the EditText on the worker thread at the moment the task
			// runs.
			this.result = this.activity.hospitalModel.searchFirstPage(this.activity.keywordInput.getText().toString());
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		this.activity.expertFooterLoad.setVisibility(View.GONE);
		// Search is re-enabled once the load finishes, on success and on failure alike.
		this.activity.searchButtonView.setClickable(true);
		if (this.result != null) {
			// The refresh flag tells parseResponse whether this is a fresh first page or a next
			// page; parsing precedes notifyDataSetChanged so the list sees the new items.
			this.activity.hospitalModel.parseResponse(this.result, this.refresh);
			this.activity.searchResultView.setVisibility(View.VISIBLE);
			this.activity.hospitalAdapter.notifyDataSetChanged();
			// Switches item clicks to hospital handling, which opens HospitalDetails through
			// FindExpertHospitalClickListener.
			this.activity.useHospitalItemClick();
			// When hospitalModel.isLastPage() is true every load-more control is hidden; otherwise the
			// footer and more button appear.
			if (this.activity.hospitalModel.isLastPage()) {
				this.activity.moreButton.setVisibility(View.GONE);
				this.activity.loadMoreText.setVisibility(View.GONE);
				this.activity.moreProgress.setVisibility(View.GONE);
			} else {
				this.activity.footerView.setVisibility(View.VISIBLE);
				this.activity.moreButton.setVisibility(View.VISIBLE);
				this.activity.loadMoreText.setVisibility(View.GONE);
				this.activity.moreProgress.setVisibility(View.GONE);
			}
			// The more button is made clickable after each successful load, even when it stays
			// hidden on the last page.
			this.activity.moreButton.setClickable(true);
			// Zero items after parsing shows noResultView in place of the results; for example, a
			// search matching no hospitals hides searchResultView and emptyView.
			if (this.activity.hospitalModel.getItemCount() == 0) {
				this.activity.searchResultView.setVisibility(View.GONE);
				this.activity.noResultView.setVisibility(View.VISIBLE);
				this.activity.emptyView.setVisibility(View.GONE);
			} else {
				this.activity.noResultView.setVisibility(View.GONE);
				this.activity.emptyView.setVisibility(View.GONE);
			}
		} else {
			// A failed first-page search quietly hides the load-more controls; a failed next page
			// shows the loadFailed toast.
			if (this.refresh) {
				this.activity.moreProgress.setVisibility(View.GONE);
				this.activity.moreButton.setVisibility(View.GONE);
				this.activity.loadMoreText.setVisibility(View.GONE);
			} else {
				Toast.makeText(this.activity, this.activity.getString(StringRes.loadFailed), Toast.LENGTH_SHORT).show();
			}
			// Unless the model is on its last page, the more button stays visible after a failure
			// so the page can be requested again.
			if (this.activity.hospitalModel.isLastPage()) {
				this.activity.moreProgress.setVisibility(View.GONE);
				this.activity.moreButton.setVisibility(View.GONE);
				this.activity.loadMoreText.setVisibility(View.GONE);
			} else {
				this.activity.moreProgress.setVisibility(View.GONE);
				this.activity.moreButton.setVisibility(View.VISIBLE);
				this.activity.loadMoreText.setVisibility(View.GONE);
			}
			// emptyView replaces the results only when a first-page search failed with
			// NETWORK_NOT_CONNECT_ERROR; failed next pages keep the current list.
			if (this.activity.hospitalModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && this.refresh) {
				this.activity.expertFooterLoad.setVisibility(View.GONE);
				this.activity.searchResultView.setVisibility(View.GONE);
				this.activity.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		// onPostExecute hides this footer again on both the success and the failure paths.
		this.activity.expertFooterLoad.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onProgressUpdate(Object[] unusedValues) {
	}
}
