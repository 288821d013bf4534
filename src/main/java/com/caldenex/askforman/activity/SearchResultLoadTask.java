/*
 * Loads a page of question search results and updates the question tab of the search list screen.
 * An argument of "more" asks for the next page, anything else loads the first page for the search
 * box text, and the refresh flag passes which one ran to parseList. A null result means failure
 * and shows the refresh button in place of the list.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;

final class SearchResultLoadTask extends AsyncTask<String, Object, String> {

  /**
   * Filled in on the background thread and read back in onPostExecute, since doInBackground
   * returns null.
   */
  JSONObject result;

  boolean refresh;

  final SearchListActivity activity;

  SearchResultLoadTask(SearchListActivity activity) {
    super();
    result = null;
    refresh = false;
    this.activity = activity;
  }

  @Override
  protected String doInBackground(String... params) {
    if (params[0] == "more") {
      refresh = false;
      result = activity.questionList.loadNextPage();
    } else {
      refresh = true;
      result = activity.questionList.loadPage(activity.searchInput.getText().toString());
    }
    return null;
  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);
    activity.resultLoading.setVisibility(View.GONE);
    // The list is re-enabled whatever the outcome.
    activity.resultList.setEnabled(true);
    if (this.result != null) {
      activity.questionList.parseList(this.result, refresh);
      // When parsing leaves no items, only the empty view is shown and the paging controls are
      // left as they were.
      if (activity.questionList.getItemCount() == 0) {
        activity.firstEmptyView.setVisibility(View.VISIBLE);
        activity.resultList.setVisibility(View.GONE);
      } else {
        activity.askListAdapter.notifyDataSetChanged();
        activity.resultList.setVisibility(View.VISIBLE);
        activity.firstRefreshButton.setVisibility(View.GONE);
        activity.firstEmptyView.setVisibility(View.GONE);
        // A new click listener is installed after every successful non-empty load.
        activity.resultList.setOnItemClickListener(new SearchResultClickListener(this));
        if (activity.questionList.hasMore()) {
          activity.firstProgress.setVisibility(View.GONE);
          activity.firstMoreButton.setVisibility(View.GONE);
          activity.firstMoreText.setVisibility(View.GONE);
        } else {
          activity.firstProgress.setVisibility(View.GONE);
          activity.firstMoreButton.setVisibility(View.VISIBLE);
          activity.firstMoreText.setVisibility(View.GONE);
        }
        activity.firstMoreButton.setEnabled(true);
        // After non-empty results arrive, the soft keyboard opened for the search box is hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 2);
      }
    } else {
      activity.firstRefreshButton.setVisibility(View.VISIBLE);
      activity.resultList.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }

}
