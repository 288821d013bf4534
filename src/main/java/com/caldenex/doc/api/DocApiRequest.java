/*
 * An UploadRequest preset with the action plus_cancel; setId adds the id parameter of the
 * appointment to cancel.
 */
package com.caldenex.doc.api;

import android.content.Context;

import com.caldenex.android.net.UploadRequest;

/** Cancels a plus (appointment): act=plus_cancel, POST. */
public class DocApiRequest extends UploadRequest {

	public DocApiRequest(Context context) {
		super(context);
		setAction("plus_cancel");
	}

	public void setId(String id) {
		addParam("id", id);
	}
}
