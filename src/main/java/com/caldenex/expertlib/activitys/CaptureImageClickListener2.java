package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

final class CaptureImageClickListener2 implements View.OnClickListener
{
    final ConsultAskActivity activity;

    CaptureImageClickListener2(ConsultAskActivity paramConsultAskActivity)
    {
        activity = paramConsultAskActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        activity.photoPopup.dismiss();
        // Without mounted external storage, nothing happens beyond dismissing the popup.
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            if (!activity.photoDir.exists())
                activity.photoDir.mkdirs();
            Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The file is named after the package, so every capture reuses the same path.
            activity.photoFile = new File(activity.photoDir, activity.getPackageName());
            try
            {
                activity.photoFile.createNewFile();
                localIntent.putExtra("output", Uri.fromFile(activity.photoFile));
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
