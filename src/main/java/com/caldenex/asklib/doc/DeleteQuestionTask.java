/*
 * Sends one FavoritesRequest carrying the current user's ID and a question ID, and stores in
 * success whether the GET succeeded; the other lifecycle hooks do nothing.
 */
package com.caldenex.asklib.doc;

import android.os.AsyncTask;

import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.api.FavoritesRequest;

/**
 * Uploads one favourite question (act Favorites) per task. The qid is the first execute argument,
 * which must be a String array.
 */
final class DeleteQuestionTask extends AsyncTask {
	final DocListLoader owner;
	
	boolean success = false;
	FavoritesRequest request;
	private String qid;
	
	DeleteQuestionTask(DocListLoader owner) {
		this.owner = owner;
		this.request = new FavoritesRequest(owner.context);
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		// This cast holds because callers pass a String[] as the whole varargs array.
		qid = ((String[]) params)[0];
		FavoritesRequest request = this.request;

		String qid = this.qid;
		String uid = String.valueOf(UserSession.getUserId());
		request.addParam("uid", uid);
		request.addParam("qid", qid);
		// Signed with the user ID followed by the qid, e.g. "7" and "q9" give "7q9".
		String sign = uid + qid;
		request.addSignature(sign);

		success = request.executeGet();
		
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final void onProgressUpdate(Object runChecker[]) {
	}
}
