package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;

import org.json.JSONObject;

/**
 * Searches hospitals for the search box text, or loads the next page when params[0] is "more".
 * params needs one non-null string.
 */
final class HospitalListLoadTask extends AsyncTask<String, Object, Object> {

  JSONObject result;

  boolean refresh;

  final SearchListActivity activity;

  private HospitalListLoadTask(SearchListActivity activity) {
    super();
    this.refresh = false;
    this.activity = activity;
  }

  HospitalListLoadTask(SearchListActivity activity, byte unused) {
    this(activity);
  }

  @Override
  protected Object doInBackground(String... params) {
    // refresh is always set here before onPostExecute reads it, so its initial value never
    // matters.
    if (params[0].equals("more")) {
      refresh = false;
      result = activity.hospitalModel.loadMore();
    } else {
      refresh = true;
      result = activity.hospitalModel.search(activity.searchInput.getText().toString());
    }
    return null;
  }

  @Override
  protected void onProgressUpdate(Object[] params) {
  }

  @Override
  protected void onPostExecute(Object result) {
    // 8 is View.GONE, and the 0 in onPreExecute is View.VISIBLE.
    activity.hospitalLoading.setVisibility(8);
    if (this.result != null) {
      // Parse before notifying the adapter, so the header, rows and footer reflect the updated
      // model.
      activity.hospitalModel.parse(this.result, refresh);
      activity.hospitalList.setVisibility(View.VISIBLE);
      activity.hospitalNetworkError.setVisibility(View.GONE);
      activity.updateHospitalHeader();
      activity.hospitalAdapter.notifyDataSetChanged();
      activity.updateHospitalFooter();
      if (activity.hospitalModel.isLastPage()) {
        activity.hospitalMoreProgress.setVisibility(View.GONE);
        activity.hospitalMoreButton.setVisibility(View.GONE);
        activity.hospitalFooterText.setVisibility(View.GONE);
      } else {
        activity.hospitalPageHint.setVisibility(View.VISIBLE);
        activity.hospitalMoreProgress.setVisibility(View.GONE);
        activity.hospitalMoreButton.setVisibility(View.VISIBLE);
        activity.hospitalFooterText.setVisibility(View.GONE);
      }
      activity.hospitalMoreButton.setEnabled(true);
      // If parsing leaves zero items, the empty view replaces the list even though the request
      // succeeded.
      if (activity.hospitalModel.getCount() == 0) {
        activity.hospitalList.setVisibility(View.GONE);
        activity.hospitalEmptyView.setVisibility(View.VISIBLE);
        activity.hospitalNetworkError.setVisibility(View.GONE);
      } else {
        activity.hospitalEmptyView.setVisibility(View.GONE);
        activity.hospitalNetworkError.setVisibility(View.GONE);
      }
    } else {
      if (refresh) {
        activity.hospitalMoreProgress.setVisibility(View.GONE);
        activity.hospitalMoreButton.setVisibility(View.GONE);
        activity.hospitalFooterText.setVisibility(View.GONE);
      } else {
        // A failed "more" load keeps the rows already shown and only shows a toast.
        Toast.makeText(activity, activity.getString(2131296638), 0).show();
      }
      // After a failure, the more button stays visible while pages remain, so another "more" load
      // can be started.
      if (activity.hospitalModel.isLastPage()) {
        activity.hospitalMoreProgress.setVisibility(View.GONE);
        activity.hospitalMoreButton.setVisibility(View.GONE);
        activity.hospitalFooterText.setVisibility(View.GONE);
      } else {
        activity.hospitalMoreProgress.setVisibility(View.GONE);
        activity.hospitalMoreButton.setVisibility(View.VISIBLE);
        activity.hospitalFooterText.setVisibility(View.GONE);
      }
      // The network-error screen replaces the list only after a failed refresh with no connection.
      if (activity.hospitalModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && refresh) {
        activity.hospitalLoading.setVisibility(View.GONE);
        activity.hospitalList.setVisibility(View.GONE);
        activity.hospitalNetworkError.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onPreExecute() {
    activity.hospitalLoading.setVisibility(0);
  }

}
