/*
 * Background task that sends one DelFavoritesRequest for a favourite's server ID. The caller must
 * assign docId before execute; doInBackground reads it, signs the request and records in success
 * whether the GET succeeded.
 */
package com.caldenex.asklib.doc;

import android.os.AsyncTask;

import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.api.DelFavoritesRequest;

final class DeleteDocTask extends AsyncTask {
	final DocListLoader owner;
	
	public long docId;
	boolean success = false;
	private DelFavoritesRequest request;
	
	DeleteDocTask(DocListLoader dListLoader) {
		this.owner = dListLoader;
		this.request = new DelFavoritesRequest(dListLoader.context);
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		DelFavoritesRequest request = this.request;

		long id = DeleteDocTask.this.docId;
		String uid = String.valueOf(UserSession.getUserId());
		request.addParam("uid", uid);
		request.addParam("fid", String.valueOf(id));
		// The signature is the user ID and favourite ID concatenated, e.g. user 12 and ID 345 give
		// "12345".
		String sign = uid + String.valueOf(id);
		request.addSignature(sign);

		success = request.executeGet();
		
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String value = "Result " + docId + " " + success;
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final void onProgressUpdate(Object runChecker[]) {
	}
}
