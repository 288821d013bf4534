/*
 * Background load of a body part's symptoms into the activity's indexDataModel. onPreExecute shows
 * the loading view and hides the list, side bar and back button. doInBackground fetches and parses
 * the list. onPostExecute then shows the empty footer, the filled list with its letter side bar,
 * or the back button on failure.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

final class PartSymptomLoadTask extends AsyncTask {

	final PartSymptomActivity activity;
	/**
	 * Written on the worker thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	private boolean hasData;

	private PartSymptomLoadTask(PartSymptomActivity partSymptomActivity) {
		super();
		hasData = false;
		this.activity = partSymptomActivity;
	}

	PartSymptomLoadTask(PartSymptomActivity activity, byte b) {
		this(activity);
	}

	/**
	 * params[0] is the part name.
	 */
	protected final Object doInBackground(Object[] params) {
		// This is the String[] passed to execute(), as PartSymptomSearchClickListener does with
		// the part name.
		String[] parts = (String[])params;
		hasData = this.activity.indexDataModel.parseSymptoms(this.activity.indexDataModel.loadList(parts[0]));
		return this.activity.indexDataModel.getData();
	}

	protected final void onPostExecute(Object result) {
		this.activity.contentView.setVisibility(View.GONE);
		if (hasData) {
			// The list parsed but has no symptoms, so the empty footer is shown instead of the
			// list.
			if (0 == this.activity.indexDataModel.getCount()) {
				activity.footerView.setVisibility(View.VISIBLE);
			} else {
				this.activity.listView.setAdapter(new PartSymptomIndexAdapter(
						this.activity, activity));
				// Collects each distinct first pinyin letter in row order for the side bar. For
				// example, pinyin ai, bao, bi gives "ab".
				String letters = "";
				for (int i = 0; i < this.activity.indexDataModel.getCount(); i++) {
					String s1 = this.activity.indexDataModel.getPinyin(i).substring(0, 1);
					if (!letters.contains(s1)) {
						letters = (new StringBuilder()).append(letters).append(s1).toString();
					}
				}
				this.activity.sideBar.bindListView(this.activity.listView, letters);
				this.activity.sideBar.setVisibility(View.VISIBLE);
				this.activity.listView.setVisibility(View.VISIBLE);
			}
		} else {
			activity.backButton.setVisibility(View.VISIBLE);
		}
		super.onPostExecute(result);
	}

	protected final void onPreExecute() {
		activity.contentView.setVisibility(View.VISIBLE);
		activity.backButton.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
		activity.sideBar.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
