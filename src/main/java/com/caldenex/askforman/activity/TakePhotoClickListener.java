/*
 * Starts the camera to capture into a file named after the package inside the activity's directory
 * f, but only when external storage is mounted; otherwise it shows the no-SD toast. The photo
 * dialog is dismissed first in both cases.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.R;

import java.io.File;
import java.io.IOException;

final class TakePhotoClickListener implements View.OnClickListener{
	final AskQuestionActivity activity;

	TakePhotoClickListener(AskQuestionActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.photoDialog.dismiss();
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			if (!activity.f.exists()) {
				activity.f.mkdirs();
			}
			Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
			// The file name never changes, so every capture targets the same file, kept on the
			// activity for request code 1010.
			activity.tempfile = new File(activity.f, activity.getPackageName());
			try {
				activity.tempfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			intent1.putExtra("output", Uri.fromFile(activity.tempfile));
			activity.startActivityForResult(intent1, 1010);
		} else {
			Toast.makeText(activity, activity.getString(R.string.noSD),
					Toast.LENGTH_SHORT).show();
		}
	}
	
}
