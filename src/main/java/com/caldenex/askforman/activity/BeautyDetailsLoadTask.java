/*
 * Fetches one gallery's detail JSON off the UI thread, then fills the photo model and builds the
 * pager. The loading layout is shown before the fetch and hidden after it; the images are loaded,
 * beautyId is set to image 0 and initPager is called only when data is non-null.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONObject;

final class BeautyDetailsLoadTask extends AsyncTask{
	final IndexBeautyDetailsActivity activity;
	/**
	 * Written on the worker thread and read in onPostExecute; if it stays null, pager setup is
	 * skipped.
	 */
	JSONObject data = null;

	BeautyDetailsLoadTask(IndexBeautyDetailsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		data = activity.beautyPhotoModel.fetchDetail();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((String) result);
		activity.loadingLayout.setVisibility(View.GONE);
		if (data != null) {
			activity.beautyPhotoModel.loadImages(data);	
			activity.beautyId = activity.beautyPhotoModel.getImage(0);
			activity.initPager();
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
