package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

final class CommentListLoadTask extends AsyncTask {
	final MyCommentListActivity activity;
	JSONObject result = null;

	private CommentListLoadTask(MyCommentListActivity mycommentlistactivity) {
		super();
		activity = mycommentlistactivity;
	}

	CommentListLoadTask(MyCommentListActivity mycommentlistactivity, byte byte0) {
		this(mycommentlistactivity);
	}

	@Override
	protected final Object doInBackground(Object[] aobj) {
		String[] s = (String[]) aobj;
		if (s[0].equals("more")) {
			result = activity.commentData.loadMore();
		} else {
			String s1 = "" + activity.refreshCount;
			if (activity.refreshCount > 0)
				result = activity.commentData.loadNewer();
			else
				result = activity.commentData.loadFirstPage();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		activity.progressView.setVisibility(8);
		if (result != null) {
			MyCommentListActivity.access$3000(activity);
			MyCommentListActivity.access$3100(activity);
			activity.commentData.parse(result, activity.firstLoad);
			if (result.toString().equals("{}")
					|| activity.commentData.getCount() == 0) {
				activity.emptyView.setVisibility(0);
			} else {
				activity.commentAdapter.setData(activity.commentData);
				activity.listView.attachAdapter(activity.commentAdapter);
				activity.commentAdapter.notifyDataSetChanged();
				if (activity.commentData.isLastPage()) {
					activity.footerLoadingView.setVisibility(8);
					activity.footerMoreView.setVisibility(8);
					activity.footerEndView.setVisibility(8);
				} else {
					activity.footerLoadingView.setVisibility(8);
					activity.footerMoreView.setVisibility(0);
					activity.footerEndView.setVisibility(8);
				}
			}
		} else if (activity.firstLoad) {
			activity.errorView.setVisibility(0);
		} else {
			Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38", 0).show();
			activity.footerLoadingView.setVisibility(8);
			activity.footerMoreView.setVisibility(0);
			activity.footerEndView.setVisibility(8);
		}
		MyCommentListActivity.access$3800(activity);
	}

	@Override
	protected final void onPreExecute() {
		activity.emptyView.setVisibility(8);
		activity.errorView.setVisibility(8);
		super.onPreExecute();
	}

}
