package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;

import org.json.JSONObject;

/**
 * Searches illnesses for the search box text, or loads the next page when params[0] is "more".
 * params needs one non-null string.
 */
final class IllnessListLoadTask extends AsyncTask<String, Object, Object> {

  JSONObject result;

  boolean refresh;

  final SearchListActivity activity;

  private IllnessListLoadTask(SearchListActivity activity) {
    super();
    this.refresh = false;
    this.activity = activity;
  }

  IllnessListLoadTask(SearchListActivity activity, byte unused) {
    this(activity);
  }

  @Override
  protected Object doInBackground(String... params) {
    // refresh is always set here before onPostExecute reads it, so its initial value never
    // matters.
    if (params[0].equals("more")) {
      refresh = false;
      result = activity.illnessModel.loadMore();
    } else {
      refresh = true;
      result = activity.illnessModel.search(activity.searchInput.getText().toString());
    }
    return null;
  }

  @Override
  protected void onProgressUpdate(Object[] params) {
  }

  @Override
  protected void onPostExecute(Object result) {
    // 8 is View.GONE, and the 0 in onPreExecute is View.VISIBLE.
    activity.illnessLoading.setVisibility(8);
    if (this.result != null) {
      // Parse before notifying the adapter, so the header, rows and footer reflect the updated
      // model.
      activity.illnessModel.parse(this.result, refresh);
      activity.illnessList.setVisibility(View.VISIBLE);
      activity.illnessNetworkError.setVisibility(View.GONE);
      activity.updateIllnessHeader();
      activity.illnessAdapter.notifyDataSetChanged();
      activity.updateIllnessFooter();
      if (activity.illnessModel.isLastPage()) {
        activity.illnessMoreProgress.setVisibility(View.GONE);
        activity.illnessMoreButton.setVisibility(View.GONE);
        activity.illnessFooterText.setVisibility(View.GONE);
      } else {
        activity.illnessPageHint.setVisibility(View.VISIBLE);
        activity.illnessMoreProgress.setVisibility(View.GONE);
        activity.illnessMoreButton.setVisibility(View.VISIBLE);
        activity.illnessFooterText.setVisibility(View.GONE);
      }
      activity.illnessMoreButton.setEnabled(true);
      // If parsing leaves zero items, the empty view replaces the list even though the request
      // succeeded.
      if (activity.illnessModel.getCount() == 0) {
        activity.illnessList.setVisibility(View.GONE);
        activity.illnessEmptyView.setVisibility(View.VISIBLE);
        activity.illnessNetworkError.setVisibility(View.GONE);
      } else {
        activity.illnessEmptyView.setVisibility(View.GONE);
        activity.illnessNetworkError.setVisibility(View.GONE);
      }
    } else {
      if (refresh) {
        activity.illnessMoreProgress.setVisibility(View.GONE);
        activity.illnessMoreButton.setVisibility(View.GONE);
        activity.illnessFooterText.setVisibility(View.GONE);
      } else {
        // A failed "more" load keeps the rows already shown and only shows a toast.
        Toast.makeText(activity, activity.getString(2131296638), 0).show();
      }
      // After a failure, the more button stays visible while pages remain, so another "more" load
      // can be started.
      if (activity.illnessModel.isLastPage()) {
        activity.illnessMoreProgress.setVisibility(View.GONE);
        activity.illnessMoreButton.setVisibility(View.GONE);
        activity.illnessFooterText.setVisibility(View.GONE);
      } else {
        activity.illnessMoreProgress.setVisibility(View.GONE);
        activity.illnessMoreButton.setVisibility(View.VISIBLE);
        activity.illnessFooterText.setVisibility(View.GONE);
      }
      // The network-error screen replaces the list only after a failed refresh with no connection.
      if (activity.illnessModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && refresh) {
        activity.illnessLoading.setVisibility(View.GONE);
        activity.illnessList.setVisibility(View.GONE);
        activity.illnessNetworkError.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onPreExecute() {
    activity.illnessLoading.setVisibility(0);
  }

}
