/*
 * Loads illness information for the key passed to execute and then updates IllDetailsActivity's
 * layouts from the outcome. onPreExecute hides illLayout, doInBackground creates or reuses
 * activity.illInfo and stores the success flag in loaded, and onPostExecute hides the progress
 * layout and reads that flag together with the symptom text. All state is shared through the
 * activity's fields, so its views must be bound before execute is called.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ill.data.IllnessInfoLoader;

/**
 * Loads illness details off the UI thread. The symptom text is set on any tab, but the layouts are
 * switched only when currentTab is 1.
 */
final class IllnessInfoLoadTask extends AsyncTask{
	final IllDetailsActivity activity;
	boolean loaded = false;

	IllnessInfoLoadTask(IllDetailsActivity activity) {
		this.activity = activity;
	}

	IllnessInfoLoadTask(IllDetailsActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		// Only element 0 is read, so execute needs at least one string.
		String[] paramStrings = (String[]) params;
		// The loader is created once and kept on the activity, so later runs reuse it.
		if (activity.illInfo == null) {
			activity.illInfo = new IllnessInfoLoader(activity);
		}
		// The flag is read back in onPostExecute, which runs on the UI thread.
		loaded = activity.illInfo.loadInfo(paramStrings[0]);
		return activity.illInfo.getData();
	}

	@Override
	protected final void onPostExecute(Object result) {
		
		// Any exception while updating views is only logged.
		try {
			activity.progressLayout.setVisibility(View.GONE);
			if (loaded) {
				if (activity.currentTab==1) {
					activity.introLayout.setVisibility(View.GONE);
				}
				// A null or empty symptom counts as no content: on tab 1 the error layout is
				// shown, and emptyText keeps its previous text.
				if (activity.illInfo.getSymptom()!=null&&!activity.illInfo.getSymptom().equals("")) {
					if (activity.currentTab == 1) {
						activity.illLayout.setVisibility(View.VISIBLE);
					}
					activity.emptyText.setText(IllDetailsActivity.formatText(activity.illInfo.getSymptom().toString()));
				}else if (activity.currentTab == 1) {
					activity.errorLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if (activity.currentTab == 1) {
					activity.illLayout.setVisibility(View.GONE);
					activity.introLayout.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		// Hidden before loading so stale details don't show.
		activity.illLayout.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
