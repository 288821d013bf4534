/*
 * Loads the department list for activity.hospitalId in the background and passes it to the
 * activity. isLoading is true from onPreExecute until onPostExecute. departmentListSource is
 * replaced only when loadDepartments reports success, so a failed load keeps the previous source.
 * onDismiss and onProgressUpdate do nothing.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.AsyncTask;
import android.view.View;

import com.caldenex.expertlib.doc.data.DepartmentLoader;

final class ExpertActivityLoadTask extends AsyncTask implements OnDismissListener {
	private ExpertActivity activity;

	boolean success = false;
	private DepartmentLoader loader;

	ExpertActivityLoadTask(ExpertActivity expertActivity) {
		activity = expertActivity;
		loader = new DepartmentLoader(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The hospital id is cast to int for the loader.
		success = loader.loadDepartments((int) activity.hospitalId);
		return null;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {

	}

	@Override
	protected final void onPostExecute(Object obj) {
		if (success) {
			activity.departmentListSource = loader;
		}
		activity.isLoading = false;
	}

	@Override
	protected final void onPreExecute() {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.isLoading = true;
	}

	@Override
	protected final void onProgressUpdate(Object[] params) {

	}
}
