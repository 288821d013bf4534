/*
 * Uploads one local favorite to the server on a background thread. The request carries the user id
 * and the news id, and is signed with the two joined together. On success, the id the server
 * returns is stored in the News item's type, and the item's local row is updated.
 */
package com.caldenex.newslibforman.list;

import android.os.AsyncTask;

import com.caldenex.android.net.UserSession;
import com.caldenex.newslibforman.api.CollectAddRequest;
import com.caldenex.newslibforman.db.CollectDao;
import com.caldenex.newslibforman.model.News;

import org.json.JSONObject;

/**
 * 向服务器提交收藏的任务.
 *
 */
final class SubscribeTask extends AsyncTask<String, Boolean, Object> {
	final FavoriteNewsList owner;
	/**
	 * 收藏请求.
	 */
	CollectAddRequest request;
	/** 收藏结果. */
	boolean succeeded = false;
	/** 提交的本地收藏. */
	News news;

	@Override
	protected final Object doInBackground(String... params) {
		// Only params[0], the news id, is read.
		String newsId = params[0];
		request.addParam("userid", String.valueOf(UserSession.getUserId()));
		request.addParam("healthid", newsId);
		request.setSignData(String.valueOf(UserSession.getUserId()) + newsId);
		// On success the local row takes the server's favorid and counts as synced. onPostExecute
		// does nothing, so the owner is never told of a failure.
		succeeded = request.send();
		if (succeeded) {
			// The cast requires the result to be a JSONObject. Its id value becomes the favorite
			// id later used for removal.
			news.setType(((JSONObject) request.getResult()).optString("id"));
			CollectDao.updateNews(news, String.valueOf(UserSession.getUserId()));
		}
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
	private SubscribeTask(FavoriteNewsList onwerList) {
		owner = onwerList;
		request = new CollectAddRequest(owner.context);
	}

	SubscribeTask(FavoriteNewsList onwerList, News news) {
		this(onwerList);
		this.news = news;
	}
}
