/*
 * Plain API request whose only setup is the action name plus_ticket; the rest of its behaviour
 * comes from ApiRequest.
 */
package com.caldenex.doc.request;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;

/** The plus (appointment) ticket request: act=plus_ticket. */
public class DocBaseRequest extends ApiRequest {

	public DocBaseRequest(Context context) {
		super(context);
		setAction("plus_ticket");
	}
}
