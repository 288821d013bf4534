/*
 * Calls ScanRequest.submitScan off the UI thread and ignores its result. FeedBackLoadTask starts
 * this task after a successful load when the activity's hasNew flag is set.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;

import com.caldenex.ask.api.ScanRequest;

final class FeedBackSyncTask extends AsyncTask {
    final FeedBackActivity activity;

    private FeedBackSyncTask(FeedBackActivity activity) {
        this.activity = activity;
    }

    FeedBackSyncTask(FeedBackActivity activity, byte i) {
        this(activity);
    }

    protected final void onPreExecute() {
    }

    protected final Object doInBackground(Object... params) {
        ((new ScanRequest(activity))).submitScan();
        return null;
    }

    protected final void onPostExecute(Object result) {
    }
}
