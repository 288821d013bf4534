/*
 * Fetches one question by id with action ques_new, sending a GET to the questionApiUrl resource
 * and signing only the qid.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.asklib.AppResources;

public class NewQuestionRequest extends ApiRequest {
	String questionId = "";

	private Context context;

	public NewQuestionRequest(Context context) {

		super(context);
		this.context = context;
		setAction("ques_new");
	}

	@Override
	public final String getBaseUrl() {
		return context.getString(AppResources.questionApiUrl);
	}

	public final boolean fetchQuestion(String qid) {
		// questionId stays empty until fetchQuestion runs.
		this.questionId = qid;
		addParam("qid", qid);
		addSignature(qid);
		return executeGet();
	}
}
