/*
 * Camera option in the photo choice dialog: it closes the dialog, prepares the photo directory and
 * a target file, then launches the image capture intent.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

final class CaptureImageClickListener implements View.OnClickListener {
    final PlusAskActivity activity;
    
    CaptureImageClickListener(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.photoChoiceDialog.dismiss();
        // When external storage isn't mounted, only the dialog closes and nothing is launched.
        if (Environment.getExternalStorageState().equals("mounted")) {
            if (!this.activity.photoDir.exists()) {
                this.activity.photoDir.mkdirs();
            }
            final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The file is named after the package, so every capture reuses the same path and
            // overwrites the last one.
            this.activity.cameraPhotoFile = new File(this.activity.photoDir, this.activity.getPackageName());
            try {
                this.activity.cameraPhotoFile.createNewFile();
                intent.putExtra("output", Uri.fromFile(this.activity.cameraPhotoFile));
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            // Request code 1010 marks this result as a camera capture.
            this.activity.startActivityForResult(intent, 1010);
        }
    }
}
