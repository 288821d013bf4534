/*
 * Loads a doctor's profile on a worker thread through the activity's questionLoader and writes the
 * result into AskDoctorDetailActivity's views. onPreExecute shows the bottom bar. doInBackground
 * keeps the loader's boolean outcome in success. onPostExecute reads that flag on the UI thread:
 * on success it fills the profile views, and on failure it shows the ask-free layout with a toast.
 * The task writes straight into the activity's fields, so those views, the loader and the image
 * settings must exist before execute is called.
 */
package com.caldenex.asklib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.asklib.AppResources;

/**
 * AsyncTask for loading ask doctor's detail.
 */
final class AskDoctorDetailLoadTask extends AsyncTask {

	final AskDoctorDetailActivity activity;

	/**
	 * Written in doInBackground and read in onPostExecute. AsyncTask runs these one after the
	 * other and makes the worker's writes visible to the UI thread.
	 */
	boolean success = false;

	AskDoctorDetailLoadTask(AskDoctorDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		success = activity.questionLoader.loadDocInfo();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Runs on both outcomes. It re-enables askFreeLayout, which AskDoctorRetryListener
		// disables before it starts a task, and hides the bar shown in onPreExecute.
		activity.askFreeLayout.setEnabled(true);
		activity.bottomBar.setVisibility(View.GONE);

		if (success) {
			activity.hintLayout.setVisibility(View.VISIBLE);
			activity.askFreeLayout.setVisibility(View.GONE);
			// getPhoto is trimmed with no null check, so a successful load must leave a non-null
			// photo string.
			activity.imageLoader.displayImage(activity.questionLoader.getPhoto().trim(), activity.avatarView, 
					activity.imageOptions, activity.imageListener);
						
			// A null or empty name hides its view instead of showing a blank line. Hospital and
			// job below follow the same rule.
			if (activity.questionLoader.getName() != null
					&& !activity.questionLoader.getName().equals(""))
				activity.nameView.setText(activity.questionLoader.getName());
			else
				activity.nameView.setVisibility(View.GONE);

			if (activity.questionLoader.getHospital() != null
					&& !activity.questionLoader.getHospital().equals(""))
				activity.hospitalView.setText(activity.questionLoader.getHospital());
			else
				activity.hospitalView.setVisibility(View.GONE);

			if (activity.questionLoader.getJob() != null
					&& !activity.questionLoader.getJob().equals(""))
				activity.titleView.setText(activity.questionLoader.getJob());
			else
				activity.titleView.setVisibility(View.GONE);

			// Department and speciality are not null-checked and are never hidden. An empty value
			// shows the noContent string, and a non-empty one is shown prefixed with four spaces.
			String s = activity.questionLoader.getDepartment();
			if(!s.equals("")){
				activity.departmentView.setText("    " + s);
			} else {
				activity.departmentView.setText(activity.getString(AppResources.noContent));
			}
			
			s = activity.questionLoader.getSpeciality();
			if(!s.equals("")){
				activity.timeView.setText("    " + s);
			} else {
				activity.timeView.setText(activity.getString(AppResources.noContent));
			}
			
			// String.valueOf turns whatever getSynopsis and getGood return into text, so a null
			// value shows as "null" instead of throwing.
			activity.statusView.setText(
					String.valueOf(activity.questionLoader.getSynopsis()));
			activity.replyView.setText(
					String.valueOf(activity.questionLoader.getGood()));
		} else {
			// This is the same layout state that AskDoctorRetryListener sets when there is no
			// network.
			activity.askFreeLayout.setVisibility(View.VISIBLE);
			activity.hintLayout.setVisibility(View.GONE);
			Toast.makeText(activity,
					activity.getString(AppResources.loadFailed), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.bottomBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
	}

}
