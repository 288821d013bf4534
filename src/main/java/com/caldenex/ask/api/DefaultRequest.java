/*
 * Upload request with an empty action, sent to the base address in the url_address string
 * resource.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.UploadRequest;
import com.caldenex.askforman.R;

public final class DefaultRequest extends UploadRequest {

	private Context context;

	public DefaultRequest(Context context) {
		super(context);
		this.context = context;
		setAction("");

	}

	@Override
	public final String getBaseUrl() {
		return context.getString(R.string.url_address);
	}

}
