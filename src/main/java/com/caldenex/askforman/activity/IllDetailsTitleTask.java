/*
 * Loads one text entry through docInfo.loadFood for the given id and shows it in titleText after
 * passing it through IllDetailsActivity.formatText. On tab 3, a successful load shows doctorLayout
 * and a failed one shows introLayout. On other tabs the layouts are left as they are.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

final class IllDetailsTitleTask extends AsyncTask {
	final IllDetailsActivity activity;
	private boolean loaded;

	IllDetailsTitleTask(IllDetailsActivity activity) {
		this.activity = activity;
	}

	IllDetailsTitleTask(IllDetailsActivity activity, byte i) {
		this(activity);
	}

	/**
	 * The first argument is the id passed to loadFood.
	 */
	protected final Object doInBackground(Object[] params) {
		String[] paras = (String[]) params;

		loaded = this.activity.docInfo.loadFood(paras[0]);

		return null;
	}

	protected final void onPostExecute(Object result) {
		this.activity.progressLayout.setVisibility(View.GONE);

		if (loaded) {
			if (this.activity.currentTab == 3) {
				this.activity.doctorLayout.setVisibility(View.VISIBLE);
				this.activity.introLayout.setVisibility(View.GONE);
			}
			// titleText may be null, so the text is set only when the view exists.
			if (this.activity.titleText != null) {
				this.activity.titleText.setText(IllDetailsActivity
						.formatText(this.activity.docInfo
								.getFood()));
			}
		} else {
			if (this.activity.currentTab == 3) {
				this.activity.doctorLayout.setVisibility(View.GONE);
				this.activity.introLayout.setVisibility(View.VISIBLE);
			}
		}

		super.onPostExecute(result);
	}
}
