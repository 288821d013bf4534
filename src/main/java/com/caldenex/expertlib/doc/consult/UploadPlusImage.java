/*
 * Uploads one image file by POST and reads back the path the server returned.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

public final class UploadPlusImage extends ExpertFormRequest {
	public UploadPlusImage(Context context) {
		super(context);
		setAction("upload_plus_image");
	}

	/**
	 * Any exception from getData or the cast yields "", which callers treat as a failed upload.
	 */
	public final String getUploadedPath() {
		String img = "";
		try {
			img = (String) getData();
		} catch (Exception x) {
			x.printStackTrace();
		}
		return img;
	}

	public final boolean uploadImage(String img) {
		addFile("imgfile", img);
		addSignature("");
		return submitAndClear();
	}
}
