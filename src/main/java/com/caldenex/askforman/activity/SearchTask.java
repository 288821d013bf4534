/*
 * Loads keywords from the server in the background for the search screen. When the first argument
 * equals the activity's keywordKey, the keywords are loaded but not displayed; otherwise a
 * successful load adds the next batch to the keyword view, animates it and shows the switch
 * button. On failure a toast shows the server message for OPERATION_FAILURE or a string resource
 * otherwise.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.android.net.ErrorCode;

final class SearchTask extends AsyncTask<String, Void, Object> {

  final SearchActivity activity;

  boolean hasResult;

  boolean showResults;

  private SearchTask(SearchActivity activity) {
    super();
    this.hasResult = false;
    this.showResults = true;
    this.activity = activity;
  }

  SearchTask(SearchActivity activity, byte unused) {
    this(activity);
  }

  @Override
  protected Object doInBackground(String... params) {
    if (params[0].equals(activity.keywordKey)) {
      showResults = false;
    }
    boolean result = activity.keywordManager.loadRemote();
    hasResult = result;
    return null;
  }

  @Override
  protected void onPostExecute(Object result) {
    if (hasResult) {
      if (showResults) {
        activity.keywordsView.addKeywords(activity.keywordManager.nextBatch());
        activity.keywordsView.animateKeywords(1);
        activity.switchButton.setVisibility(View.VISIBLE);
      }
    } else {
      if (activity.keywordManager.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
        activity.showToast(activity.keywordManager.getErrorCode().getMessage());
      } else {
        activity.showToast(activity.getString(2131296638));
      }
    }
  }

}
