/*
 * Asks the server to remove one favorite on a background thread. It sends the user id and the
 * favorite id as parameters and signs the request with the two joined together. The outcome is
 * kept in succeeded, but no callback reads it.
 */
package com.caldenex.newslibforman.list;

import android.os.AsyncTask;

import com.caldenex.android.net.UserSession;
import com.caldenex.newslibforman.api.CollectDelRequest;

/**
 * 取消收藏的任务.
 *
 */
final class UnsubscribeTask extends AsyncTask<String, Boolean, Object> {
	final FavoriteNewsList owner;
	/**
	 * 取消收藏对象.
	 */
	private CollectDelRequest request;
	/**
	 * 处理的结果.
	 */
	boolean succeeded = false;

	@Override
	protected final Object doInBackground(String... params) {
		// params[0] is the server favorite id, such as a News type value or the id returned by
		// CollectDao.toggleCollect.
		String favoriteId = params[0];
		request.addParam("userid", String.valueOf(UserSession.getUserId()));
		request.addParam("id", String.valueOf(favoriteId));
		request.setSignData(String.valueOf(UserSession.getUserId()) + favoriteId);
		succeeded = request.send();
		return null;
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final void onProgressUpdate(Boolean... results) {
	}

	@Override
	protected final void onPostExecute(Object result) {
	}
	private UnsubscribeTask(FavoriteNewsList favoriteList) {
		owner = favoriteList;
		request = new CollectDelRequest(owner.context);
	}

	UnsubscribeTask(FavoriteNewsList favoriteList, byte unused) {
		this(favoriteList);
	}
}
