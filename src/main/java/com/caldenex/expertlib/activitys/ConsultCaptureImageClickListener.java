/*
 * Opens the camera for a consultation photo. It closes the picker popup, makes sure imageDir
 * exists, and creates the temp file that the camera writes to. It then starts capture with request
 * code 1010, which the activity checks when the result comes back.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

final class ConsultCaptureImageClickListener implements View.OnClickListener
{
    final ConsultAskActivity activity;

    ConsultCaptureImageClickListener(ConsultAskActivity paramConsultAskActivity)
    {
        activity = paramConsultAskActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        activity.photoPickerDialog.dismiss();
        // Without mounted external storage, nothing happens beyond dismissing the popup.
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            // The folder must exist first, otherwise createNewFile throws an IOException.
            if (!activity.imageDir.exists())
                activity.imageDir.mkdirs();
            Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The file is named after the package, so every capture reuses the same path.
            activity.tempPhotoFile = new File(activity.imageDir, activity.getPackageName());
            try
            {
                // createNewFile returns false without error when the file already exists, so a
                // repeat capture still reaches putExtra.
                activity.tempPhotoFile.createNewFile();
                // "output" is the MediaStore extra that tells the camera where to save the full
                // image.
                localIntent.putExtra("output", Uri.fromFile(activity.tempPhotoFile));
            }
            catch (IOException localIOException)
            {
                // If the file cannot be created, the camera still starts, but without the output
                // extra.
                localIOException.printStackTrace();
            }
            activity.startActivityForResult(localIntent, 1010);
        }
    }
}
