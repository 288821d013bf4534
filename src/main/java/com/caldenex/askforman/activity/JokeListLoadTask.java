/*
 * Loads one page of jokes in the background from the activity's jokeDataModel, then updates the
 * list screen on the UI thread. A first execute argument of "more" asks for the next page; any
 * other argument reloads the current page. onPostExecute parses the JSON result into the model
 * before it refreshes the adapter, so the count and last-page checks see the new data.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

final class JokeListLoadTask extends AsyncTask {
  /**
   * Page JSON from the background call. If it is null after the load, onPostExecute shows the
   * refresh button and hides the list.
   */
  JSONObject result;
  /**
   * Starts false and is passed unchanged to parsePage.
   */
  boolean hasMore;
  final JokeListActivity activity;

  JokeListLoadTask(JokeListActivity paramJokeListActivity) {
    activity = paramJokeListActivity;
    this.result = null;
    this.hasMore = false;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    if (paramArrayOfObject[0] == "more")
    {
      this.result = this.activity.jokeDataModel.loadNextPage();
      return null;
    }
    this.result = this.activity.jokeDataModel.loadCurrentPage();
    return null;
  }

  protected final void onPostExecute(Object paramObject) {
    super.onPostExecute((String)paramObject);
    // The spinner hides and the list is re-enabled whether or not the load
    // succeeded.
    this.activity.loadingLayout.setVisibility(View.GONE);
    this.activity.listView.setEnabled(true);
    if (this.result != null) {
      ((TextView)this.activity.findViewById(2131427752)).setText("分享中...");
      this.activity.jokeDataModel.parsePage(this.result, this.hasMore);
      // If parsing leaves the model empty, the error layout replaces the list and the footer is
      // not touched.
      if (this.activity.jokeDataModel.getCount() == 0)
      {
        this.activity.errorLayout.setVisibility(View.VISIBLE);
        this.activity.listView.setVisibility(View.GONE);
        return;
      }
      this.activity.jokeAdapter.notifyDataSetChanged();
      this.activity.listView.setVisibility(View.VISIBLE);
      this.activity.footerProgress.setVisibility(View.GONE);
      // On the last page both footer controls are hidden; otherwise footerButton is shown.
      // footerProgress is hidden in both cases.
      if (this.activity.jokeDataModel.isLastPage())
      {
        this.activity.footerButton.setVisibility(View.GONE);
        this.activity.footerText.setVisibility(View.GONE);
      }
      else {
        this.activity.footerButton.setVisibility(View.VISIBLE);
        this.activity.footerText.setVisibility(View.GONE);
      }
      // footerButton clicks are re-enabled in both branches.
      this.activity.footerButton.setClickable(true);
      return;
    }
    this.activity.refreshButton.setVisibility(View.VISIBLE);
    this.activity.listView.setVisibility(View.GONE);
  }

  protected final void onPreExecute()
  {
    this.activity.errorLayout.setVisibility(View.GONE);
    this.activity.refreshButton.setVisibility(View.GONE);
    super.onPreExecute();
  }
}
