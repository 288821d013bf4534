/*
 * Opens the system gallery so the user can pick a consultation image. It closes the picker popup,
 * makes sure imageDir exists, and starts the pick with request code 1020, which is kept apart from
 * the camera's 1010.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.caldenex.expertlib.StringRes;

final class ConsultPickImageClickListener implements View.OnClickListener
{
    final ConsultAskActivity activity;

    ConsultPickImageClickListener(ConsultAskActivity paramConsultAskActivity)
    {
        activity = paramConsultAskActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        // The popup closes first, so it is gone even when no picker app can be started.
        activity.photoPickerDialog.dismiss();
        // The image folder is created here as well, just as the capture listener does, although
        // the pick itself does not need it.
        if (!activity.imageDir.exists())
            activity.imageDir.mkdirs();
        try
        {
            // If no app handles the pick intent, startActivityForResult throws
            // ActivityNotFoundException, which is caught and reported by a toast. 1020 identifies
            // this result.
            Intent localIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(localIntent, 1020);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            Toast.makeText(activity, activity.getString(StringRes.pickImageFailed), Toast.LENGTH_SHORT).show();
        }
    }
}
