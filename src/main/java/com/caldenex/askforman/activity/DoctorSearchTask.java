/*
 * Runs one doctor-search load off the main thread and then updates the views of
 * SearchListActivity. doInBackground fetches through the activity's doctorSearch and leaves the
 * reply in result. onPostExecute parses that reply on success and sets the list, the empty view,
 * the more button and the error screen. The refresh flag decides which of these a failure changes.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;

import org.json.JSONObject;

/**
 * Searches illnesses for the search box text, or loads the next page when params[0] is "more".
 * params needs one non-null string.
 */
final class DoctorSearchTask extends AsyncTask<String, Object, Object> {

  /**
   * The reply from the last load, or null when it failed. onPostExecute reads this field, not its
   * own argument.
   */
  JSONObject result;

  /**
   * True for a new search and false for a next-page load.
   */
  boolean refresh;

  final SearchListActivity activity;

  private DoctorSearchTask(SearchListActivity activity) {
    super();
    this.refresh = false;
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; it only lets this constructor differ from the private one.
   */
  DoctorSearchTask(SearchListActivity activity, byte unused) {
    this(activity);
  }

  @Override
  protected Object doInBackground(String... params) {
    // refresh is always set here before onPostExecute reads it, so its initial value never
    // matters.
    if (params[0].equals("more")) {
      // Reached only for the exact, case-sensitive string "more"; any other value, even an empty
      // one, starts a new search.
      refresh = false;
      result = activity.doctorSearch.loadNextPage();
    } else {
      refresh = true;
      // The search text is read when the task runs, not when the task was created.
      result = activity.doctorSearch.searchExperts(activity.searchInput.getText().toString());
    }
    return null;
  }

  @Override
  protected void onProgressUpdate(Object[] params) {
  }

  @Override
  protected void onPostExecute(Object result) {
    // The loading indicator is hidden first, on both the success and the failure path.
    activity.doctorLoading.setVisibility(View.GONE);
    if (this.result != null) {
      // Parse before notifying the adapter, so the header, rows and footer reflect the updated
      // model.
      activity.doctorSearch.parseExperts(this.result, refresh);
      activity.doctorList.setVisibility(View.VISIBLE);
      activity.secondRefreshButton.setVisibility(View.GONE);
      activity.bindDoctorItemClick();
      activity.diseaseAdapter.notifyDataSetChanged();
      // Both branches hide the progress and secondMoreText; only the more button's visibility
      // depends on whether this is the last page.
      if (activity.doctorSearch.isLastPage()) {
        activity.doctorProgress.setVisibility(View.GONE);
        activity.doctorMoreButton.setVisibility(View.GONE);
        activity.secondMoreText.setVisibility(View.GONE);
      } else {
        activity.doctorProgress.setVisibility(View.GONE);
        activity.doctorMoreButton.setVisibility(View.VISIBLE);
        activity.secondMoreText.setVisibility(View.GONE);
      }
      activity.doctorMoreButton.setEnabled(true);
      // If parsing leaves zero items, the empty view replaces the list even though the request
      // succeeded.
      if (activity.doctorSearch.getExpertCount() == 0) {
        activity.doctorList.setVisibility(View.GONE);
        activity.secondEmptyView.setVisibility(View.VISIBLE);
        activity.secondRefreshButton.setVisibility(View.GONE);
      } else {
        activity.secondEmptyView.setVisibility(View.GONE);
        activity.secondRefreshButton.setVisibility(View.GONE);
      }
    } else {
      // Everything this branch sets is set again by the last-page check below, so after a failed
      // refresh that check alone decides these views.
      if (refresh) {
        activity.doctorProgress.setVisibility(View.GONE);
        activity.doctorMoreButton.setVisibility(View.GONE);
        activity.secondMoreText.setVisibility(View.GONE);
      } else {
        // A failed "more" load keeps the rows already shown and only shows a toast.
        Toast.makeText(activity, activity.getString(2131296638), Toast.LENGTH_SHORT).show();
      }
      // After a failure, the more button stays visible while pages remain, so another "more" load
      // can be started.
      if (activity.doctorSearch.isLastPage()) {
        activity.doctorProgress.setVisibility(View.GONE);
        activity.doctorMoreButton.setVisibility(View.GONE);
        activity.secondMoreText.setVisibility(View.GONE);
      } else {
        activity.doctorProgress.setVisibility(View.GONE);
        activity.doctorMoreButton.setVisibility(View.VISIBLE);
        activity.secondMoreText.setVisibility(View.GONE);
      }
      // The network-error screen replaces the list only after a failed refresh with no connection.
      if (activity.doctorSearch.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && refresh) {
        activity.doctorLoading.setVisibility(View.GONE);
        activity.doctorList.setVisibility(View.GONE);
        activity.secondRefreshButton.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onPreExecute() {
    activity.doctorLoading.setVisibility(View.VISIBLE);
  }

}
