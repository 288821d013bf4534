/*
 * Runs an expert search off the main thread and then updates the expert tab of the search list
 * screen. An argument of "more" fetches the next page, any other value starts a new search on the
 * search box text, and refresh records which one ran. The request's JSON is kept in result rather
 * than returned, and onPostExecute branches on whether it is null. The loading view shown in
 * onPreExecute is hidden first in onPostExecute on every outcome.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;

import org.json.JSONObject;

final class ExpertListLoadTask extends AsyncTask<String, Object, Object> {

  /**
   * Written on the background thread and read in onPostExecute; null marks a failed request.
   */
  JSONObject result;

  /**
   * Passed to parseExperts and used to tell a failed new search from a failed next page.
   */
  boolean refresh;

  final SearchListActivity activity;

  private ExpertListLoadTask(SearchListActivity activity) {
    super();
    this.refresh = true;
    this.activity = activity;
  }

  ExpertListLoadTask(SearchListActivity activity, byte unused) {
    this(activity);
  }

  @Override
  protected Object doInBackground(String... params) {
    // A null first argument throws here.
    if (params[0].equals("more")) {
      refresh = false;
      result = activity.expertSearch.loadNextPage();
    } else {
      refresh = true;
      result = activity.expertSearch.searchExperts(activity.searchInput.getText().toString());
    }
    return null;
  }

  @Override
  protected void onProgressUpdate(Object[] params) {
  }

  @Override
  protected void onPostExecute(Object result) {
    activity.expertLoading.setVisibility(View.GONE);
    if (this.result != null) {
      activity.expertSearch.parseExperts(this.result, refresh);
      activity.expertList.setVisibility(View.VISIBLE);
      activity.thirdRefreshButton.setVisibility(View.GONE);
      activity.bindExpertItemClick();
      activity.doctorAdapter.notifyDataSetChanged();
      if (activity.expertSearch.isLastPage()) {
        activity.expertProgress.setVisibility(View.GONE);
        activity.expertMoreButton.setVisibility(View.GONE);
        activity.thirdMoreText.setVisibility(View.GONE);
      } else {
        activity.expertProgress.setVisibility(View.GONE);
        activity.expertMoreButton.setVisibility(View.VISIBLE);
        activity.thirdMoreText.setVisibility(View.GONE);
      }
      activity.expertMoreButton.setEnabled(true);
      // An empty result replaces the list with the empty view.
      if (activity.expertSearch.getExpertCount() == 0) {
        activity.expertList.setVisibility(View.GONE);
        activity.thirdEmptyView.setVisibility(View.VISIBLE);
        activity.thirdRefreshButton.setVisibility(View.GONE);
      } else {
        activity.thirdEmptyView.setVisibility(View.GONE);
        activity.thirdRefreshButton.setVisibility(View.GONE);
      }
    } else {
      // A failed new search hides the paging controls silently, while a failed next page shows a
      // toast.
      if (refresh) {
        activity.expertProgress.setVisibility(View.GONE);
        activity.expertMoreButton.setVisibility(View.GONE);
        activity.thirdMoreText.setVisibility(View.GONE);
      } else {
        Toast.makeText(activity, activity.getString(2131296638), Toast.LENGTH_SHORT).show();
      }
      activity.expertSearch.isLastPage();
      activity.expertProgress.setVisibility(View.GONE);
      activity.expertMoreButton.setVisibility(View.GONE);
      activity.thirdMoreText.setVisibility(View.GONE);
      // Only a new search that failed for lack of network shows the refresh button in place of the
      // list.
      if (activity.expertSearch.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && refresh) {
        activity.expertLoading.setVisibility(View.GONE);
        activity.expertList.setVisibility(View.GONE);
        activity.thirdRefreshButton.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onPreExecute() {
    activity.expertLoading.setVisibility(View.VISIBLE);
  }

}
