/*
 * Handles the two buttons of the photo popup after closing it. Take-photo launches the camera,
 * writing into a file under the activity's image directory. Choose-photo opens the gallery picker.
 * Results return to the activity under request code 1010 for the camera and 1020 for the gallery,
 * and the camera image is found through the activity's photoFile.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.caldenex.askforman.R;

import java.io.File;
import java.io.IOException;

final class PersonalInfoPhotoPickListener implements View.OnClickListener {

    final PersonalInfoActivity activity;

    PersonalInfoPhotoPickListener(PersonalInfoActivity activity) {

        this.activity = activity;
    }

    public final void onClick(View view) {
        // The popup is dismissed first, so a view whose id matches neither case still closes it.
        activity.picPopupWindow.dismiss();
        switch (view.getId()) {
            case R.id.popupwindow_pictureget_takephoto:
                // Camera output goes to external storage, so without mounted storage the user only
                // gets a toast.
                if (!Environment.getExternalStorageState().equals("mounted")) {
                    Toast.makeText(this.activity, this.activity
                            .getString(R.string.no_sdcard), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (!this.activity.imageDir.exists()) {
                        this.activity.imageDir.mkdirs();
                    }
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file is named after the package name, so each capture reuses the same
                    // file. photoFile stays on the activity so the result can be read later.
                    this.activity.photoFile =
                            new File(this.activity.imageDir, this.activity
                                    .getPackageName());
                    // A failed create is only logged, and the camera is still launched with this
                    // URI.
                    try {
                        this.activity.photoFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Uri uri = Uri.fromFile(this.activity.photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    this.activity.startActivityForResult(intent, 1010);
                }
                break;
            case R.id.popupwindow_pictureget_choosephoto:
                if (!this.activity.imageDir.exists()) {
                    this.activity.imageDir.mkdirs();
                }
                // If no app handles ACTION_PICK, startActivityForResult throws
                // ActivityNotFoundException, which is caught below and reported with the no-album
                // toast.
                try {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    this.activity.startActivityForResult(intent, 1020);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this.activity, this.activity.getString(
                            R.string.no_album), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
