/*
 * Loads the question list shown on AskSucceedActivity, either the first page for the activity's
 * title or the next page. onPreExecute shows the content view and hides the empty and refresh
 * views; doInBackground stores the JSONObject in result; onPostExecute parses it into dataHelper
 * and picks which views and footer parts to show.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONObject;

final class QuestionLoadTask extends AsyncTask {

    final AskSucceedActivity activity;
    JSONObject result;
    /**
     * Passed to parseList; it starts false and this class never changes it.
     */
    boolean loadMore;


    QuestionLoadTask(AskSucceedActivity askSucceedActivity) {
        super();
        activity = askSucceedActivity;
        result = null;
        loadMore = false;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        // Needs at least one execute argument; the literal "more" fetches the next page, anything
        // else fetches a page by activity.title.
        if (aobj[0] ==  "more")
            result = activity.dataHelper.loadNextPage();
        else
            result = activity.dataHelper.loadPage(activity.title);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((String)obj);
        activity.contentView.setVisibility(View.GONE);
        activity.listView.setEnabled(true);
        if (result != null) {
            activity.dataHelper.parseList(result, loadMore);
            int i = activity.dataHelper.getItemCount();
            // Zero parsed items shows emptyView in place of the list.
            if (i == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                return;
            }
            activity.adapter.notifyDataSetChanged();
            activity.listView.setVisibility(View.VISIBLE);
            activity.footerProgress.setVisibility(View.GONE);
            // When hasMore() is true both footer button and text hide; when false the button
            // shows, and the text stays hidden in both cases.
            if (activity.dataHelper.hasMore()) {
                activity.footerButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else {
                activity.footerButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }
            activity.footerButton.setClickable(true);
            return;
        } else {
            // A null result shows refreshView and hides the list.
            activity.refreshView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.contentView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.refreshView.setVisibility(View.GONE);
        super.onPreExecute();
    }
}
