/*
 * Upload request whose action is consult_reply; an image file can be attached under the "imgfile"
 * field, and cancel() aborts the upload.
 */
package com.caldenex.doc.request;

import android.content.Context;

import com.caldenex.android.net.UploadRequest;

/** A text (or photo) reply of the user in an expert consultation: act=consult_reply. */
public class ConsultReplyRequest extends UploadRequest {

	public ConsultReplyRequest(Context context) {
		super(context);
		setAction("consult_reply");
	}

	public void setAttachment(String path) {
		// An empty path adds no file, so the reply is sent as text only.
		if (path.length() > 0)
			addFile("imgfile", path);
	}

	public void cancel() {
		abort();
	}
}
