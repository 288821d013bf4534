/*
 * On click, closes the photo dialog and starts the system gallery picker for external images with
 * request code 1020, which the activity's result handler receives.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

final class ImagePickerClickListener implements View.OnClickListener {

    final AskQuestionActivity activity;

    ImagePickerClickListener(AskQuestionActivity askQuestionActivity) {
        activity = askQuestionActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.photoDialog.dismiss();
        // mkdirs runs only when activity.f doesn't exist yet.
        if (!activity.f.exists())
            activity.f.mkdirs();
        // If no app can handle the pick intent, the exception is caught and a toast is shown
        // instead.
        try {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 1020);
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(activity, activity.getString(0x7f090052), Toast.LENGTH_SHORT).show();
        }
    }
}
