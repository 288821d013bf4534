/*
 * Runs a hospital search off the main thread and then updates the clinic tab of the search list
 * screen. An argument of "more" loads the next page, anything else loads the first page for the
 * search box text, and refresh records which one ran. The request's JSON is kept in result rather
 * than returned, and onPostExecute branches on whether it is null. Unlike the expert tab, a failed
 * load still shows the more button when clinicSearch reports further pages, so another page
 * request stays possible.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;

import org.json.JSONObject;

final class HospitalListLoadTask extends AsyncTask<String, Object, Object> {

  /**
   * Written on the background thread and read in onPostExecute; null marks a failed request.
   */
  JSONObject result;

  /**
   * Starts false but is set in both branches of doInBackground before onPostExecute reads it;
   * passed to parseResponse.
   */
  boolean refresh;

  final SearchListActivity activity;

  private HospitalListLoadTask(SearchListActivity activity) {
    super();
    this.refresh = false;
    this.activity = activity;
  }

  HospitalListLoadTask(SearchListActivity activity, byte unused) {
    this(activity);
  }

  @Override
  protected Object doInBackground(String... params) {
    if (params[0].equals("more")) {
      refresh = false;
      result = activity.clinicSearch.loadNextPage();
    } else {
      refresh = true;
      result = activity.clinicSearch.searchFirstPage(activity.searchInput.getText().toString());
    }
    return null;
  }

  @Override
  protected void onProgressUpdate(Object[] params) {
  }

  @Override
  protected void onPostExecute(Object result) {
    activity.clinicLoading.setVisibility(View.GONE);
    if (this.result != null) {
      activity.clinicSearch.parseResponse(this.result, refresh);
      activity.clinicList.setVisibility(View.VISIBLE);
      activity.fourthRefreshButton.setVisibility(View.GONE);
      activity.bindClinicItemClick();
      activity.clinicAdapter.notifyDataSetChanged();
      // On the last page the more button is hidden; otherwise it is shown and re-enabled below.
      if (activity.clinicSearch.isLastPage()) {
        activity.clinicProgress.setVisibility(View.GONE);
        activity.clinicMoreButton.setVisibility(View.GONE);
        activity.fourthMoreText.setVisibility(View.GONE);
      } else {
        activity.clinicProgress.setVisibility(View.GONE);
        activity.clinicMoreButton.setVisibility(View.VISIBLE);
        activity.fourthMoreText.setVisibility(View.GONE);
      }
      activity.clinicMoreButton.setEnabled(true);
      // An empty result replaces the list with the empty view.
      if (activity.clinicSearch.getItemCount() == 0) {
        activity.clinicList.setVisibility(View.GONE);
        activity.fourthEmptyView.setVisibility(View.VISIBLE);
        activity.fourthRefreshButton.setVisibility(View.GONE);
      } else {
        activity.fourthEmptyView.setVisibility(View.GONE);
        activity.fourthRefreshButton.setVisibility(View.GONE);
      }
    } else {
      // A failed first page hides the paging controls silently; a failed next page shows a toast.
      if (refresh) {
        activity.clinicProgress.setVisibility(View.GONE);
        activity.clinicMoreButton.setVisibility(View.GONE);
        activity.fourthMoreText.setVisibility(View.GONE);
      } else {
        Toast.makeText(activity, activity.getString(2131296638), Toast.LENGTH_SHORT).show();
      }
      if (activity.clinicSearch.isLastPage()) {
        activity.clinicProgress.setVisibility(View.GONE);
        activity.clinicMoreButton.setVisibility(View.GONE);
        activity.fourthMoreText.setVisibility(View.GONE);
      } else {
        activity.clinicProgress.setVisibility(View.GONE);
        activity.clinicMoreButton.setVisibility(View.VISIBLE);
        activity.fourthMoreText.setVisibility(View.GONE);
      }
      // Only a failed first page with no network connection shows the refresh button in place of
      // the list.
      if (activity.clinicSearch.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && refresh) {
        activity.clinicLoading.setVisibility(View.GONE);
        activity.clinicList.setVisibility(View.GONE);
        activity.fourthRefreshButton.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onPreExecute() {
    activity.clinicLoading.setVisibility(View.VISIBLE);
  }

}
