/*
 * Loads an expert's time data off the UI thread and switches which of ExpertPlusTimeActivity's
 * views is shown. onPreExecute shows photoContainer and hides the booking and no-time layouts.
 * doInBackground calls docModel.load with the first id and records whether it succeeded.
 * onPostExecute hides photoContainer, then shows the time list, bookingLayout or noTimeLayout, and
 * always ends with onTimesLoaded.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;

final class ExpertPlusLoadTask extends AsyncTask
{
	final ExpertPlusTimeActivity activity;
	private boolean found;

	ExpertPlusLoadTask(ExpertPlusTimeActivity activity2) {
		super();
		this.activity = activity2;
	}

	ExpertPlusLoadTask(ExpertPlusTimeActivity activity2, byte b) {
		this(activity2);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// execute must be given Long values, or copyOf throws ArrayStoreException; an empty
		// argument array fails at expertId[0].
		Long[] expertId = java.util.Arrays.copyOf(params, params.length, Long[].class);
		this.found = this.activity.docModel.load(expertId[0].longValue());
		return this.activity.docModel.getData();
	}

	@Override
	protected final void onPostExecute(Object result) {
		this.activity.photoContainer.setVisibility(View.GONE);
		if (this.found) {
			if (this.activity.docModel.size() > 0) {
				this.activity.timeAdapter.setDataSource(this.activity.docModel);
				this.activity.timeAdapter.notifyDataSetChanged();
				this.activity.timeList.setVisibility(View.VISIBLE);
			} else {
				this.activity.bookingLayout.setVisibility(View.VISIBLE);
			}
		} else {
			this.activity.noTimeLayout.setVisibility(View.VISIBLE);
		}
		ExpertPlusTimeActivity.onTimesLoaded(this.activity);
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		this.activity.photoContainer.setVisibility(View.VISIBLE);
		this.activity.bookingLayout.setVisibility(View.GONE);
		this.activity.noTimeLayout.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
