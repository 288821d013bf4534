/*
 * Loads a page of the gallery list in the background and updates the list screen on the UI thread.
 * The first parameter chooses between fetchNextPage and fetchPage. The JSON is then fed to
 * loadPage, and the screen shows the error layout for an empty model, the filled list with its
 * footer, or the refresh button plus a handler message when nothing was fetched.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

final class BeautyListLoadTask extends AsyncTask{
	final IndexBeautyActivity activity;
	/**
	 * Shared between the worker and UI threads; null after doInBackground means the fetch returned
	 * nothing.
	 */
	JSONObject data = null;
	/**
	 * Passed to loadPage along with the fetched data; false unless assigned before the task runs.
	 */
	boolean loadMore = false;
	
	BeautyListLoadTask(IndexBeautyActivity activity) {
		this.activity=activity;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		Object[] paramStrings = params;
		// This is a reference comparison, so the next-page branch runs when params[0] is the same
		// String instance as the literal "more", as when a caller passes that literal directly.
		if (paramStrings[0] == "more") {
			System.out.println("more判断");
			data = activity.beautyDataModel.fetchNextPage();
		} else {
			data = activity.beautyDataModel.fetchPage();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((String) result);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.setEnabled(true);
		if (data != null) {
			activity.beautyDataModel.loadPage(data, loadMore);
			// A model that is still empty after loading shows the error layout in place of the
			// list.
			if (activity.beautyDataModel.getCount() == 0) {
				activity.errorLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.beautyAdapter.notifyDataSetChanged();
				activity.listView.setVisibility(View.VISIBLE);
				activity.footerProgress.setVisibility(View.GONE);
				// The footer shows the load-more button only while the model reports more pages;
				// the footer text stays hidden either way.
				if (!activity.beautyDataModel.hasMore()) {
					activity.footerButton.setVisibility(View.GONE);
					activity.footerText.setVisibility(View.GONE);
				} else {
					activity.footerButton.setVisibility(View.VISIBLE);
					activity.footerText.setVisibility(View.GONE);
				}
				activity.footerButton.setClickable(true);				
			}
		} else {
			activity.refreshButton.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			// The message carries no data; the handler reacts only to its arrival.
			activity.handler.sendMessage(new Message());
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
