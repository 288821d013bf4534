/*
 * Positive-button action of the save-image dialog. It shows an in-progress toast, logs a download
 * event with the current beautyId, and starts a SaveImageThread for the fragment's image URL. The
 * result arrives later through the activity's handler.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

final class SaveImageConfirmListener implements DialogInterface.OnClickListener{
	final ImageLongClickListener listener;

	SaveImageConfirmListener(ImageLongClickListener longClickListener) {
		listener = longClickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Toast toast = Toast.makeText(listener.fragment.owner, "正在下载...", Toast.LENGTH_SHORT);
		toast.show();
		StatService.onEvent(listener.fragment.owner, "downloadnImage", "下载图片"+listener.fragment.owner.beautyId);
		SaveImageThread thread = new SaveImageThread(listener.fragment.owner, listener.fragment.imageUrl);
		thread.start();
	}
}
