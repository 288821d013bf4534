/*
 * Runs one doctor search or next-page load for FindExpertActivity and updates the search screen
 * from the outcome. The first execute argument picks the mode: "more" calls
 * doctorModel.loadNextPage, and anything else runs loadByQuery with the current keyword text. The
 * raw JSONObject is kept in a field rather than returned. onPostExecute parses it into doctorModel
 * with the refresh flag, notifies the adapter and sets the footer, the more button and the
 * empty-state views.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.StringRes;

import org.json.JSONObject;

final class FindExpertDoctorLoadTask extends AsyncTask
{
	/**
	 * True for a new query and false for a next page; doInBackground sets it, parseResponse
	 * receives it, and on failure it chooses between silently hiding controls and showing a toast.
	 */
	boolean refresh;
	final FindExpertActivity activity;

	/**
	 * Filled on the worker thread; onPostExecute takes the failure branch when it is null.
	 */
	JSONObject result;

	FindExpertDoctorLoadTask(FindExpertActivity activity2) {
        super();
        this.refresh = true;
        this.activity = activity2;
    }

	FindExpertDoctorLoadTask(FindExpertActivity activity2, byte b) {
		this(activity2);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The argument array must really be a String[] or this cast fails; a null first element
		// throws at equals.
		String[] flags = (String[]) params;
		if (flags[0].equals("more")) {
			this.refresh = false;
			this.result = this.activity.doctorModel.loadNextPage();
		} else {
			this.refresh = true;
			// The keyword is read from the EditText while the task runs, not when it was started.
			this.result = this.activity.doctorModel.loadByQuery(this.activity.keywordInput.getText().toString());
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		this.activity.expertFooterLoad.setVisibility(View.GONE);
		// The search control is made clickable again after every load, whether it succeeded or
		// failed.
		this.activity.searchButtonView.setClickable(true);
		if (this.result != null) {
			// Parsing runs on the UI thread before notifyDataSetChanged, so the adapter sees the
			// updated model.
			this.activity.doctorModel.parseResponse(this.result, this.refresh);
			this.activity.searchResultView.setVisibility(View.VISIBLE);
			this.activity.doctorAdapter.notifyDataSetChanged();
			// Selects doctor handling for item clicks; the hospital and illness tasks call their
			// own use…ItemClick at this same point.
			this.activity.useDoctorItemClick();
			// When doctorModel.isLastPage() is true every load-more control is hidden; otherwise the footer
			// and more button are shown.
			if (this.activity.doctorModel.isLastPage()) {
				this.activity.moreButton.setVisibility(View.GONE);
				this.activity.loadMoreText.setVisibility(View.GONE);
				this.activity.moreProgress.setVisibility(View.GONE);
			} else {
				this.activity.footerView.setVisibility(View.VISIBLE);
				this.activity.moreButton.setVisibility(View.VISIBLE);
				this.activity.loadMoreText.setVisibility(View.GONE);
				this.activity.moreProgress.setVisibility(View.GONE);
			}
			// The more button becomes clickable again after every successful load, including the
			// last page.
			this.activity.moreButton.setClickable(true);
			// An empty model after parsing replaces the results with noResultView; for example, a
			// query matching zero doctors hides searchResultView and emptyView and shows
			// noResultView.
			if (this.activity.doctorModel.getCount() == 0) {
				this.activity.searchResultView.setVisibility(View.GONE);
				this.activity.noResultView.setVisibility(View.VISIBLE);
				this.activity.emptyView.setVisibility(View.GONE);
			} else {
				this.activity.noResultView.setVisibility(View.GONE);
				this.activity.emptyView.setVisibility(View.GONE);
			}
		} else {
			// A failed new query hides the load-more controls without a message; a failed next
			// page shows the loadFailed toast instead.
			if (this.refresh) {
				this.activity.moreProgress.setVisibility(View.GONE);
				this.activity.moreButton.setVisibility(View.GONE);
				this.activity.loadMoreText.setVisibility(View.GONE);
			} else {
				Toast.makeText(this.activity, this.activity.getString(StringRes.loadFailed), Toast.LENGTH_SHORT).show();
			}
			// After a failure the more button comes back unless the model is on its last page, so
			// another page load can be tried.
			if (this.activity.doctorModel.isLastPage()) {
				this.activity.moreProgress.setVisibility(View.GONE);
				this.activity.moreButton.setVisibility(View.GONE);
				this.activity.loadMoreText.setVisibility(View.GONE);
			} else {
				this.activity.moreProgress.setVisibility(View.GONE);
				this.activity.moreButton.setVisibility(View.VISIBLE);
				this.activity.loadMoreText.setVisibility(View.GONE);
			}
			// Only a failed new query with NETWORK_NOT_CONNECT_ERROR swaps the results for
			// emptyView; a failed next page leaves the list visible.
			if (this.activity.doctorModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && this.refresh) {
				this.activity.expertFooterLoad.setVisibility(View.GONE);
				this.activity.searchResultView.setVisibility(View.GONE);
				this.activity.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		// The loading footer shown here is hidden again on every path through onPostExecute.
		this.activity.expertFooterLoad.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onProgressUpdate(Object[] unusedValues) {
	}
}
