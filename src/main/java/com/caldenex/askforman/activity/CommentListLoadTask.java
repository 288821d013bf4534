/*
 * Loads one page of comments in the background and updates the comment list screen with it. The
 * first argument chooses between the next page ("more") and the first page, which is reloaded
 * instead when the activity's updateFlag is positive. doInBackground only stores the JSON in
 * result. onPostExecute, on the UI thread, parses it into commentList, binds the adapter and sets
 * footer visibility, then clears the activity's task reference.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

final class CommentListLoadTask extends AsyncTask {
	final MyCommentListActivity activity;
	JSONObject result = null;

	CommentListLoadTask(MyCommentListActivity mycommentlistactivity) {
		super();
		activity = mycommentlistactivity;
	}

	CommentListLoadTask(MyCommentListActivity mycommentlistactivity, byte byte0) {
		this(mycommentlistactivity);
	}

	@Override
	protected final Object doInBackground(Object[] aobj) {
		String[] s = (String[]) aobj;
		// Any other argument value takes the first-page path; for example updateFlag 0 calls
		// loadFirstPage and updateFlag 2 calls reloadFirstPage.
		if (s[0].equals("more")) {
			result = activity.commentList.loadNextPage();
		} else {
			String s1 = "" + activity.updateFlag;
			if (activity.updateFlag > 0)
				result = activity.commentList.reloadFirstPage();
			else
				result = activity.commentList.loadFirstPage();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		activity.loadingView.setVisibility(View.GONE);
		// A null result means the load returned nothing. On the first page only the input toggle
		// comes back; otherwise a short toast is shown and the load-more button returns for
		// another try.
		if (result != null) {
			MyCommentListActivity.clearCommentBadge(activity);
			MyCommentListActivity.clearFirstPage(activity);
			activity.commentList.parseComments(result, activity.firstPage);
			// An empty JSON object or zero parsed comments shows the empty view instead of the
			// list.
			if (result.toString().equals("{}")
					|| activity.commentList.getCount() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.adapter.setDataSet(activity.commentList);
				activity.listView.applyAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
				// The load-more button stays visible only while commentList reports more pages.
				if (activity.commentList.isLastPage()) {
					activity.loadMoreProgress.setVisibility(View.GONE);
					activity.loadMoreButton.setVisibility(View.GONE);
					activity.footerText.setVisibility(View.GONE);
				} else {
					activity.loadMoreProgress.setVisibility(View.GONE);
					activity.loadMoreButton.setVisibility(View.VISIBLE);
					activity.footerText.setVisibility(View.GONE);
				}
			}
		} else if (activity.firstPage) {
			activity.inputToggleButton.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38", Toast.LENGTH_SHORT).show();
			activity.loadMoreProgress.setVisibility(View.GONE);
			activity.loadMoreButton.setVisibility(View.VISIBLE);
			activity.footerText.setVisibility(View.GONE);
		}
		// Reached on every path, including a failed load.
		MyCommentListActivity.clearLoadTask(activity);
	}

	@Override
	protected final void onPreExecute() {
		activity.emptyView.setVisibility(View.GONE);
		activity.inputToggleButton.setVisibility(View.GONE);
		super.onPreExecute();
	}

}
