/*
 * Converts each count of bytes written into a whole percentage of the task's totalBytes and
 * publishes it through reportProgress, which reaches onProgressUpdate on the UI thread.
 */
package com.caldenex.askforman.activity;

import com.caldenex.android.net.ByteProgressListener;

final class UploadProgressListener implements ByteProgressListener {
	final ConsultUploadTask task;

	UploadProgressListener(ConsultUploadTask consultuploadtask) {
		super();
		task = consultuploadtask;
	}

	public final void onBytesWritten(long l) {
		// For example, 512 of 2048 bytes gives 25.0, which the cast truncates to 25.
		float f = (float) l / (float) task.totalBytes * 100F;
		Integer ainteger[] = new Integer[1];
		ainteger[0] = Integer.valueOf((int) f);
		task.reportProgress(ainteger);
	}

}
