/*
 * Requests and parses the illness list for an id in the background, then switches the screen
 * between its loading, empty, list and retry states. onPreExecute shows the loading layout and
 * hides the list, side bar and back button. loadList records whether parsing succeeded in loaded,
 * and onPostExecute reads that flag to choose what to show.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

final class IllnessListLoadTask extends AsyncTask{
	final IllnessListActivity activity;
	/**
	 * Written on the worker thread and read on the UI thread; it stays false whenever the request
	 * or the parse throws.
	 */
	private boolean loaded = false;

	IllnessListLoadTask(IllnessListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument only selects this overload; it behaves the same as the one-argument
	 * constructor.
	 */
	IllnessListLoadTask(IllnessListActivity activity, byte unused) {
		this(activity);
	}
	
	private Object loadList(String... params){
		try {
			loaded = activity.indexDataModel.parseIllnessList(activity.indexDataModel.requestIllnessList(params[0]));
		} catch (Exception e) {
			loaded = false;
			e.printStackTrace();
		}
		return activity.indexDataModel.getData();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// This cast requires execute to be given a String[], as IllnessRefreshClickListener does;
		// params[0] is the illness id.
		String[] paramStrings = (String[]) params;
		return loadList(paramStrings);
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.contentLayout.setVisibility(View.GONE);
		if (loaded) {
			if (activity.indexDataModel.getIllnessCount()==0) {
				activity.searchLayout.setVisibility(View.VISIBLE);
			}else {
				activity.illnessListView.setAdapter(new IllnessListAdapter(activity,activity));
				activity.illnessListView.setVisibility(View.VISIBLE);
				activity.illnessListView.setOnScrollListener(activity);
				// Collects each distinct first pinyin character in list order: "an", "ai", "bo"
				// gives "ab". Unlike the row headers, this comparison is case-sensitive.
				String letters="";
				for (int i = 0; i < activity.indexDataModel.getIllnessCount(); i++) {
					String letter = activity.indexDataModel.getPinyin(i).substring(0, 1);
					if (!letters.contains(letter)) {
						letters+=letter;
					}
				}
				activity.sideBar.bindListView(activity.illnessListView,letters);
				activity.sideBar.setVisibility(View.VISIBLE);
			}
		} else {
			activity.backButton.setVisibility(View.VISIBLE);
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.backButton.setVisibility(View.GONE);
		activity.illnessListView.setVisibility(View.GONE);
		activity.sideBar.setVisibility(View.GONE);

		super.onPreExecute();
	}
}
