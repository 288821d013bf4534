/*
 * Queries experts for ExpertListFragment and shows them in its list. "more" fetches the next page
 * of fragment.expertModel, while "hospital" and "depart" first replace expertModel with a new
 * ExpertPager built on appContext and load from the start. doInBackground leaves the JSON in
 * result. onPostExecute hides contentLayout, then either fills the adapter and footer or shows the
 * failure state, and in both cases enables the list, the more button and networkErrorLayout again.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.R;
import com.caldenex.expertlib.doc.data.ExpertPager;

import org.json.JSONObject;

/**
 * 展示专家数据
 */
final class ExpertListQueryTask extends AsyncTask {
    private ExpertListFragment fragment;

    /**
     * True for any query other than "more"; it selects the refresh behaviour on both success and
     * failure.
     */
    boolean refresh = false;
    JSONObject result = null;

    ExpertListQueryTask(ExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
		String[] param = java.util.Arrays.copyOf(params, params.length, String[].class);
        if (param[0] == "more") {
            result = fragment.expertModel.loadNextPage();
        } else {
            refresh = true;
            // Replacing the model drops the earlier pages; an unknown mode leaves result null,
            // which is then handled as a failed refresh.
            fragment.expertModel = new ExpertPager(fragment.appContext);
            if (param[0] == "hospital") {
                // param[1] and param[2] must be numeric strings, or Integer.parseInt throws on the
                // background thread.
                result = fragment.expertModel.loadPage(Integer.parseInt(param[1]));
            } else if (param[0] == "depart") {
                result = fragment.expertModel.loadSubPage(Integer.parseInt(param[1]),
                        Integer.parseInt(param[2]));
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((String) obj);
        fragment.contentLayout.setVisibility(View.GONE);
        if (result != null) {
            // refresh tells parseResponse whether to replace the loaded experts or add the new page
            // to them.
            fragment.expertModel.parseResponse(result, refresh);
            fragment.expertAdapter.setData(fragment.expertModel);
            fragment.expertAdapter.notifyDataSetChanged();
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.networkErrorLayout.setVisibility(View.GONE);
            if (refresh) {
                // A refresh scrolls back to the first row.
                fragment.getListView().setSelection(0);
            }
            if (fragment.expertModel.isLastPage()) {
                fragment.moreProgress.setVisibility(View.GONE);
                fragment.moreButton.setVisibility(View.GONE);
                fragment.moreText.setVisibility(View.GONE);
            } else {
                fragment.moreProgress.setVisibility(View.GONE);
                fragment.moreButton.setVisibility(View.VISIBLE);
                fragment.moreText.setVisibility(View.GONE);
            }
        } else {
            if (refresh) {
                fragment.moreProgress.setVisibility(View.GONE);
                fragment.moreButton.setVisibility(View.GONE);
                fragment.moreText.setVisibility(View.GONE);
            } else {
                // isAdded guards getResources, which throws once the fragment is detached; a
                // detached fragment gets no toast and no footer change here.
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.appContext,
                            fragment.getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT)
                            .show();
                    fragment.moreProgress.setVisibility(View.GONE);
                    fragment.moreButton.setVisibility(View.VISIBLE);
                    fragment.moreText.setVisibility(View.GONE);
                }
            }
            // Reaching the last page hides the footer even after a failed next-page load.
            if (fragment.expertModel.isLastPage()) {
                fragment.moreProgress.setVisibility(View.GONE);
                fragment.moreButton.setVisibility(View.GONE);
                fragment.moreText.setVisibility(View.GONE);
            }
            // Only a refresh that failed for lack of network logs the statistics event and shows
            // networkErrorLayout.
            if (fragment.expertModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR
                    && refresh) {
                StatService.onEvent(fragment.getActivity(), "SlidingExpertActivity", "搜索失败");
                fragment.contentLayout.setVisibility(View.GONE);
                fragment.noDataLayout.setVisibility(View.GONE);
                fragment.networkErrorLayout.setVisibility(View.VISIBLE);
            }
        }
        fragment.networkErrorLayout.setEnabled(true);
        fragment.getListView().setEnabled(true);
        fragment.moreButton.setEnabled(true);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
