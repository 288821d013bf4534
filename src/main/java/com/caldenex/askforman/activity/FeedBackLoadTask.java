/*
 * Loads the feedback list off the UI thread and shows it on the feedback screen. The argument
 * "more" loads the next page, and any other value builds a new FeedbackList and refreshes it. On
 * success it clears the stored hasNew flag, may start FeedBackSyncTask, rebinds the adapter and
 * scrolls. On failure it shows a toast or the retry layout.
 */
package com.caldenex.askforman.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.data.FeedbackList;
import com.caldenex.askforman.R;

/**
 * 加载FeedBackList
 * 
 */
final class FeedBackLoadTask extends AsyncTask {
    final FeedBackActivity activity;
    /**
     * Set only for a fresh load; it decides where the list scrolls and how a failure is shown.
     */
    boolean isNewLoad = false;
    boolean hasResult = false;

    private FeedBackLoadTask(FeedBackActivity activity) {
        this.activity = activity;
    }

    FeedBackLoadTask(FeedBackActivity activity, byte i) {
        this(activity);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }

    protected final Object doInBackground(Object... params) {
        String[] paras = (String[]) params;
        // Cached calls are used only when neither hasNew nor isSubmitting is set. Either flag
        // forces the non-cached calls, and isSubmitting is reset so that the next load can use the
        // cache again.
        if (!activity.hasNew && !activity.isSubmitting) {
            if (paras[0] == "more") {
                hasResult = activity.feedbackDataSource.loadNextPageCached();
            } else {
                isNewLoad = true;
                // The adapter keeps the old list until setDataSource runs, which happens only on
                // success.
                activity.feedbackDataSource = new FeedbackList(activity);
                hasResult = activity.feedbackDataSource.refreshCached();
            }
        } else {
            activity.isSubmitting = false;
            if (paras[0] == "more") {
                hasResult = activity.feedbackDataSource.loadNextPage();
            } else {
                isNewLoad = true;
                activity.feedbackDataSource = new FeedbackList(activity);
                hasResult = activity.feedbackDataSource.refresh();
            }
        }
        return null;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute((String) result);

        activity.loadingView.setVisibility(View.GONE);

        activity.feedbackList.resetHeader();
        if (hasResult) {
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean("hasNew", false);
            editor.commit();
            if (activity.hasNew) {
                new FeedBackSyncTask(activity, (byte) 0)
                        .execute(new String[]{""});
            }
            activity.feedbackAdapter.setDataSource(activity.feedbackDataSource);
            activity.feedbackAdapter.notifyDataSetChanged();
            if (activity.feedbackDataSource.getItemCount() != 0) {
                activity.listLayout.setVisibility(View.VISIBLE);
            }
            activity.retryLayout.setVisibility(View.GONE);

            // 如果 是新的load 就直接设置到最后
            if (isNewLoad) {
                // For example, a fresh load of 20 items selects row 19, and a next page with
                // getNewCount() of 5 selects row 4.
                activity.feedbackList.setSelection(activity.feedbackDataSource
                        .getItemCount() - 1);
            } else {
                activity.feedbackList.setSelection(activity.feedbackDataSource
                        .getNewCount() - 1);
            }
            if (activity.feedbackDataSource.isLastPage()) {
                activity.feedbackList.disablePull();
            }
        } else {
            // Only a failed next-page load shows a toast. A failed fresh load shows the retry
            // layout, and only on NETWORK_NOT_CONNECT_ERROR.
            if (!isNewLoad) {
                Toast.makeText(activity, activity.getString(R.string.tip_load_failed),
                        Toast.LENGTH_SHORT).show();
            }
            activity.feedbackDataSource.isLastPage();

            if (activity.feedbackDataSource.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR
                    && isNewLoad) {
                activity.listLayout.setVisibility(View.GONE);
                activity.retryLayout.setVisibility(View.VISIBLE);
            }
        }
        // Re-enabled on every outcome.
        activity.retryLayout.setEnabled(true);
        activity.feedbackList.setEnabled(true);
    }
}
