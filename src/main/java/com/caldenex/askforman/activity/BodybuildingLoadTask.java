/*
 * Fetches one fitness detail in the background, then updates the detail screen only if it is still
 * resumed. Depending on the fetch, it shows a retry view, starts the image task, or reveals the
 * more button.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;

/**
* 加载数据
*/

final class BodybuildingLoadTask extends AsyncTask {

   final BodybuildingDetailActivity activity;
    /**
     * Written by doInBackground on the worker thread and read in onPostExecute, which AsyncTask
     * always runs after it.
     */
    boolean hasData;

   BodybuildingLoadTask(BodybuildingDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        hasData = activity.dataHelper.fetchDetail(activity.fitId);
        return null;
    }

    @Override
    protected final void onPreExecute() {
        // Before the fetch, the content view is shown and the retry view and more button are
        // hidden.
        activity.contentView.setVisibility(android.view.View.VISIBLE);
        activity.retryView.setVisibility(android.view.View.GONE);
        activity.moreButton.setVisibility(android.view.View.GONE);
        super.onPreExecute();
        
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        // If the activity has been paused, every view change is skipped.
        if (activity.resumed) {
            if (hasData) {
                // fetchDetail returned true but the helper holds an error code, so the retry view
                // is shown.
                if (activity.dataHelper.getErrorCode() != null) {
                    activity.retryView.setVisibility(android.view.View.VISIBLE);
                    activity.footerView.setVisibility(android.view.View.GONE);
                } else {

                    // The image download starts as its own task. The helper's image and content
                    // values are copied into shareTitle and shareUrl right after execute, before
                    // that download finishes.
                    new ShareImageTask(activity).execute(new String[] { "" });
                    activity.shareTitle = activity.dataHelper.getImage();
                    activity.shareUrl = activity.dataHelper.getContent();
                }
            } else {
                // When fetchDetail returns false, the more button is shown and the footer is
                // hidden.
                activity.moreButton.setVisibility(android.view.View.VISIBLE);
                activity.footerView.setVisibility(android.view.View.GONE);
            }
        }
    }
}
