package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;

import org.json.JSONObject;

/**
 * Searches experts for the search box text, or loads the next page when params[0] is "more".
 * params needs one non-null string.
 */
final class ExpertListLoadTask extends AsyncTask<String, Object, Object> {

  JSONObject result;

  boolean refresh;

  final SearchListActivity activity;

  private ExpertListLoadTask(SearchListActivity activity) {
    super();
    // This initial value is never read: doInBackground always sets refresh before onPostExecute
    // reads it.
    this.refresh = true;
    this.activity = activity;
  }

  ExpertListLoadTask(SearchListActivity activity, byte unused) {
    this(activity);
  }

  @Override
  protected Object doInBackground(String... params) {
    if (params[0].equals("more")) {
      refresh = false;
      result = activity.expertModel.loadMore();
    } else {
      refresh = true;
      result = activity.expertModel.search(activity.searchInput.getText().toString());
    }
    return null;
  }

  @Override
  protected void onProgressUpdate(Object[] params) {
  }

  @Override
  protected void onPostExecute(Object result) {
    // 8 is View.GONE, and the 0 in onPreExecute is View.VISIBLE.
    activity.expertLoading.setVisibility(8);
    if (this.result != null) {
      // Parse first, because the header, adapter and footer updates below read the updated model.
      activity.expertModel.parse(this.result, refresh);
      activity.expertList.setVisibility(View.VISIBLE);
      activity.expertNetworkError.setVisibility(View.GONE);
      activity.updateExpertHeader();
      activity.expertAdapter.notifyDataSetChanged();
      activity.updateExpertFooter();
      if (activity.expertModel.isLastPage()) {
        activity.expertMoreProgress.setVisibility(View.GONE);
        activity.expertMoreButton.setVisibility(View.GONE);
        activity.expertFooterText.setVisibility(View.GONE);
      } else {
        activity.expertPageHint.setVisibility(View.VISIBLE);
        activity.expertMoreProgress.setVisibility(View.GONE);
        activity.expertMoreButton.setVisibility(View.VISIBLE);
        activity.expertFooterText.setVisibility(View.GONE);
      }
      activity.expertMoreButton.setEnabled(true);
      // If parsing leaves zero items, the empty view replaces the list even though the request
      // succeeded.
      if (activity.expertModel.getCount() == 0) {
        activity.expertList.setVisibility(View.GONE);
        activity.expertEmptyView.setVisibility(View.VISIBLE);
        activity.expertNetworkError.setVisibility(View.GONE);
      } else {
        activity.expertEmptyView.setVisibility(View.GONE);
        activity.expertNetworkError.setVisibility(View.GONE);
      }
    } else {
      // A failed "more" load keeps the rows already shown and only toasts. A failed refresh hides
      // the paging controls.
      if (refresh) {
        activity.expertMoreProgress.setVisibility(View.GONE);
        activity.expertMoreButton.setVisibility(View.GONE);
        activity.expertFooterText.setVisibility(View.GONE);
      } else {
        Toast.makeText(activity, activity.getString(2131296638), 0).show();
      }
      activity.expertModel.isLastPage();
      // On any failure, all more controls are hidden regardless of page state.
      activity.expertMoreProgress.setVisibility(View.GONE);
      activity.expertMoreButton.setVisibility(View.GONE);
      activity.expertFooterText.setVisibility(View.GONE);
      // The network-error screen replaces the list only after a failed refresh with no connection.
      if (activity.expertModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && refresh) {
        activity.expertLoading.setVisibility(View.GONE);
        activity.expertList.setVisibility(View.GONE);
        activity.expertNetworkError.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onPreExecute() {
    activity.expertLoading.setVisibility(0);
  }

}
