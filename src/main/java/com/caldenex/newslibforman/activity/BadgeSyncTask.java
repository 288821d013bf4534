/*
 * Clears the news badge on the server side by running NotifyRequest.markRead in the background
 * whenever NewsActivity resumes with a nonzero badge count.
 */
package com.caldenex.newslibforman.activity;

import android.os.AsyncTask;

import com.caldenex.newslibforman.api.NotifyRequest;

final class BadgeSyncTask extends AsyncTask {
	final NewsActivity activity;

	BadgeSyncTask(NewsActivity activity) {
		this.activity=activity;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		// Runs on an AsyncTask worker thread, so the request can block without stalling the UI;
		// the result is ignored.
		new NotifyRequest(activity).markRead();
		return null;
	}

	@Override
	protected final void onPostExecute(Object object) {
		
	}
}
