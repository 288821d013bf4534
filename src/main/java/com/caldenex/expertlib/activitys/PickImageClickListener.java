/*
 * Gallery option in the photo choice dialog: it closes the dialog, makes sure the photo directory
 * exists and asks for an image pick from external media.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.caldenex.expertlib.StringRes;

final class PickImageClickListener implements View.OnClickListener {
    final PlusAskActivity activity;
    
    PickImageClickListener(final PlusAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.photoChoiceDialog.dismiss();
        if (!this.activity.photoDir.exists()) {
            this.activity.photoDir.mkdirs();
        }
        try {
            // Request code 1020 marks this result as a gallery pick.
            this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1020);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this.activity, this.activity.getString(StringRes.pick_image_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
