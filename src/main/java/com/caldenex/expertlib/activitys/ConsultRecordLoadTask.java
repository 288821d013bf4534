/*
 * Loads a doctor's consult records a page at a time into the record list. doInBackground asks the
 * activity's recordData for the next page on "more", or for the first page of args docID
 * otherwise, and keeps the JSON in result; onPostExecute, on the UI thread, treats null as
 * failure. On success recordData loads its items, the empty, error and refresh layouts are set,
 * the footer follows isLastPage, and the adapter is refreshed; on failure only the footer changes,
 * plus errorLayout for a first load with no network.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.paging.PagedConsultList;

import org.json.JSONObject;

/**
 * 加载咨询记录
 */
final class ConsultRecordLoadTask extends AsyncTask implements DialogInterface.OnDismissListener {
    final ConsultRecordActivity activity;
    /**
     * Null after doInBackground means the request failed.
     */
    JSONObject result;
    /**
     * Set only on the first-page path; onPostExecute uses it to tell a first load from a
     * load-more.
     */
    boolean initialLoad;

    ConsultRecordLoadTask(ConsultRecordActivity consultrecordactivity) {
        result = null;
        initialLoad = false;
        activity = consultrecordactivity;
    }

    ConsultRecordLoadTask(ConsultRecordActivity consultrecordactivity, byte byte0) {
        this(consultrecordactivity);
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        if (((String) aobj[0]) == "more") {
            result = activity.recordData.loadNextPage();
        } else {
            initialLoad = true;
            result = activity.recordData.loadPage(activity.args.getLong("docID"));
        }
        return null;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Both run on every outcome, before the success and failure branches.
        activity.progressLayout.setVisibility(View.GONE);
        activity.errorLayout.setEnabled(true);
        if (result != null) {
            StatService.onEvent(activity, "ExpertDetailActivity", "\u4e13\u5bb6\u54a8\u8be2\u8bb0\u5f55\u5217\u8868\u9875\u663e\u793a");
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);
            PagedConsultList records = activity.recordData;
            JSONObject json = result;
            // recordData is told whether this was the first page.
            records.loadItems(initialLoad);
            // No records after a successful load hides both other layouts and shows refreshLayout
            // instead.
            if (activity.recordData.getSize() == 0) {
                activity.errorLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.refreshLayout.setVisibility(View.VISIBLE);
            }
            activity.recordList.setEnabled(true);
            // When isLastPage is true the load-more button is hidden; when false it is shown.
            if (activity.recordData.isLastPage()) {
                activity.footerProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else {
                activity.footerProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }
            activity.recordAdapter.notifyDataSetChanged();
        } else {
            activity.footerProgress.setVisibility(View.GONE);
            // A failed request shows a toast only when isLastPage is false and this was not the first
            // load.
            if (activity.recordData.isLastPage()) {
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else if (initialLoad) {
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            } else {
                (Toast.makeText(activity, activity.getString(StringRes.networkUnavailable), Toast.LENGTH_SHORT)).show();
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }
            // Only a first load failing with NETWORK_NOT_CONNECT_ERROR swaps in errorLayout; a
            // failed load-more keeps the list on screen.
            if (activity.recordData.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && initialLoad) {
                activity.progressLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
            }
        }
        // Re-enabled on every outcome.
        activity.loadMoreButton.setEnabled(true);
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onProgressUpdate(Object aobj[]) {
    }
}
