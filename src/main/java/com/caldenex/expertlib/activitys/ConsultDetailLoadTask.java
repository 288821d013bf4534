/*
 * Loads one consultation's detail off the main thread and switches the activity's views between
 * loading, content and error states. onPreExecute shows the spinner, and doInBackground builds a
 * ConsultDetailLoader for activity.consultId, hands it to detailAdapter and returns the raw
 * response string. onPostExecute then parses that string with loadDetail and picks the layout to
 * show.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.data.ConsultDetailLoader;

/**
 * 用户咨询详情读取Task
 */
final class ConsultDetailLoadTask extends AsyncTask {
	private ConsultdetailActivity activity;

	ConsultDetailLoadTask(ConsultdetailActivity consultdetailActivity) {
		activity = consultdetailActivity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Replaces detailData on each run, so later reads of it see this load.
		activity.detailData = new ConsultDetailLoader(activity, String.valueOf(activity.consultId));
		activity.detailAdapter.setData(activity.detailData);
		return activity.detailData.fetchConsult(String.valueOf(activity.consultId));
	}

	@Override
	protected final void onPostExecute(Object result1) {
		String result = (String) result1;
		super.onPostExecute(result);
		activity.retryView.setEnabled(true);
		activity.contentLayout.setEnabled(true);
		activity.backgroundImage.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
		// Success needs a non-null, non-empty response that loadDetail also accepts; an empty
		// string counts as a failure.
		if (null != result && !result.equals("") && activity.detailData.loadDetail(result)) {
			StatService.onEvent(activity, "ConsultdetailActivity", "咨询详情页显示成功");
			activity.detailList.setAdapter(activity.detailAdapter);
			activity.detailAdapter.notifyDataSetChanged();
			activity.contentLayout.setVisibility(View.GONE);
			activity.backgroundLayout.setVisibility(View.VISIBLE);
		} else {
			StatService.onEvent(activity, "ConsultdetailActivity", activity.detailData.getErrorCode().getMessage());
			// Only a missing network swaps back to contentLayout, and an operation failure only
			// shows a toast; other error codes are just logged as an event.
			if (activity.detailData.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR) {

				activity.backgroundLayout.setVisibility(View.GONE);
				activity.contentLayout.setVisibility(View.VISIBLE);
			}
			if (activity.detailData.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
				Toast.makeText(activity, activity.detailData.getErrorCode().getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		activity.contentLayout.setEnabled(true);
		activity.detailList.setEnabled(true);
	}

	@Override
	protected final void onPreExecute() {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.backgroundImage.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
