/*
 * Hosts a form for asking a consultation question: illness name, question text, gender, birth day,
 * address, phone, and up to three photos. onCreate binds the views and then pre-fills the form
 * from one of two sources. It uses the draft that onStop writes to the ConsultAskDatabase
 * preferences, or, when the intent carries isAlter, the intent extras. Photos come back through
 * onActivityResult, which downscales, rotates and re-encodes each image into the first free of
 * three slots, and the static removePhoto helpers undo that. onClick checks the fields in a fixed
 * order before it either opens login or starts AskSubmitTask.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.UserSession;
import com.caldenex.expertlib.ColorRes;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.model.ExpertDetail;
import com.caldenex.expertlib.util.IntentLauncher;
import com.caldenex.expertlib.util.LoadingDialog;
import com.caldenex.expertlib.util.ViewTextSetter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ConsultAskActivity extends Activity implements View.OnClickListener {

    /**
     * Shows the chosen address. onClick checks it for emptiness, and onStop saves its text as the
     * draft's addresstext.
     */
    TextView addressText;

    View addressRow;
    View phoneRow;

    /**
     * Coordinates stay 0.0 unless onCreate falls back to the location store because no province or
     * city was saved.
     */
    double latitude = 0.0;
    double longitude = 0.0;

    View photoPickerView;
    /**
     * Built once in onCreate around photoPickerView. onClick shows it only while at least one
     * photo slot is free.
     */
    AlertDialog photoPickerDialog;
    private ImageView pickPhotoButton;

    private ImageView photo1View;
    private ImageView photo2View;
    private ImageView photo3View;

    private ImageView photoOption1Button;
    private ImageView photoOption2Button;
    private ImageView photoOption3Button;

    private Button dialogCameraButton;
    private Button dialogGalleryButton;

    /**
     * addPhotoLayout and photoListLayout are toggled as a pair: the add layout shows only while
     * all three slots are empty, and the list shows otherwise.
     */
    LinearLayout addPhotoLayout;
    LinearLayout photoListLayout;

    RelativeLayout photo1Layout;
    RelativeLayout photo2Layout;
    RelativeLayout photo3Layout;

    /**
     * Preferences named yizhenInfo. onCreate reads YiZhenId, illname and yizhenState from them and
     * never writes them back.
     */
    SharedPreferences yizhenPrefs;
    String yizhenId;

    EditText illNameEdit;
    /**
     * Preset from yizhenInfo. When it is non-empty and yizhenState is below 3, onCreate copies it
     * into illNameEdit and hides that field.
     */
    String illName = "";

    EditText questionEdit;

    View birthDayRow;
    TextView birthDayText;

    /**
     * Stored gender code: 1 selects the female styling, and any other value selects the male
     * styling. onStop derives it from isMale before saving.
     */
    int sex = 0;
    private String prefsName = "ConsultAskDatabase";
    SharedPreferences prefs;

    /**
     * Holds the fixed image paths of the filled slots, in the order they were filled. A slot's
     * path is added when a photo lands in it and removed by the matching removePhoto helper.
     */
    ArrayList selectedPhotoPaths = new ArrayList();
    private ImageView genderMaleIcon;
    private ImageView genderFemaleIcon;
    private TextView genderMaleText;
    private TextView genderFemaleText;
    View genderMaleRow;
    View genderFemaleRow;

    Button submitButton;

    /**
     * province and city are saved by onStop and restored by onCreate. county, town and street are
     * filled only by the location-store fallback.
     */
    String province;
    String city;
    String county;
    String town;
    String street;

    /**
     * Read in the 1010 branch of onActivityResult as the file the returned image was written to.
     */
    File tempPhotoFile;
    File imageDir = new File(Environment.getExternalStorageDirectory().getPath()  + "/Ask/ConsultaskImage/");

    /**
     * Kept as a field so the content-uri branch of onActivityResult can read the orientation
     * column after decoding and close the cursor afterwards.
     */
    Cursor photoCursor;

    AlertDialog errorDialog;

    /**
     * One flag per photo slot. Slots are filled in the order 1, 2, 3, so a new photo always goes
     * into the lowest-numbered empty slot.
     */
    boolean slot1Empty = true;
    boolean slot2Empty = true;
    boolean slot3Empty = true;

    int maxLength = 500;

    // Whether the picked gallery image came from a "file" uri rather than a content query
    private boolean isFromFile = false;

    /**
     * Decodes a file at reduced resolution in two passes. The first pass reads only the bounds;
     * the second decodes pixels with a power-of-two inSampleSize that brings the longer side near
     * 1000 px. A null return means the file could not be opened or decoded, and callers stop on
     * null.
     */
    private static Bitmap decodeSampledBitmap(File file) {

        Bitmap bitmap = null;
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels, so the stream must be reopened for the real decode.
            opts.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, opts);
            fis.close();

            // Calculate inSampleSize
            if (opts.outHeight > 100 || opts.outWidth > 100) {
                // The exponent is round(log(1000/longerSide) / log(0.5)). For 4000 px that gives
                // log2(4) = 2 and a sample size of 4, so the image becomes 1000 px. For 1500 px it
                // gives 0.585, which rounds to 1, so the sample size is 2 and the image becomes
                // 750 px.
                final double heightRatio = (double) 1000 / Math.max(opts.outHeight, opts.outWidth);
                final double powerOf2 = Math.round(Math.log(heightRatio) / Math.log(0.5));
                // Images whose longer side is under about 1414 px give an exponent of 0 or less.
                // That yields 1, or a fraction that truncates to 0, and BitmapFactory treats any
                // value of 1 or less as no subsampling.
                opts.inSampleSize = (int) Math.pow(2.0d, powerOf2);
            } else {
                opts.inSampleSize = 1;
            }

            // Decode bitmap with inSampleSize set
            opts.inJustDecodeBounds = false;
            // A new stream is required because the bounds pass consumed the first one.
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, opts);
            fis.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the file could not be read or decoded.
        return bitmap;
    }

    /**
     * Routes picked images into the photo slots. 1010 reads the image from tempPhotoFile and
     * rotates it by its EXIF orientation. 1020 resolves the returned uri, either directly as a
     * file path or through a content query, and rotates it by the MediaStore orientation column.
     * Either way the bitmap is written as JPEG at quality 70 to the slot's fixed path, and that
     * path is appended to selectedPhotoPaths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1010: // 拍照结果返回

                try {
                    if (resultCode == Activity.RESULT_OK) {

						// A null decode ends the branch before any slot state changes, so all
						// three flags keep their values.
						Bitmap bit = decodeSampledBitmap(new File(tempPhotoFile.getAbsolutePath()));
						if (bit == null)
							break;

                        FileOutputStream fileOutputStream = null;
                        int rotateDegree = 0;
                        try {

                            ExifInterface exifInterface = new ExifInterface(tempPhotoFile.getAbsolutePath());
                            // The default of -1 covers files with no orientation tag. It matches
                            // none of the rotation cases, so rotateDegree stays 0 and the bitmap
                            // is used as decoded.
                            int tag = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);



                            if (tag == ExifInterface.ORIENTATION_ROTATE_90) {
                                rotateDegree = 90;
                            } else if (tag == ExifInterface.ORIENTATION_ROTATE_180) {
                                rotateDegree = 180;
                            } else if (tag == ExifInterface.ORIENTATION_ROTATE_270) {
                                rotateDegree = 270;
                            }

                            String lala = "" + tag;

                            if (rotateDegree != 0) {
                                Matrix matrix = new Matrix();
                                matrix.postRotate(rotateDegree);
                                // createBitmap with the rotation matrix returns a new bitmap whose
                                // width and height are swapped for 90 and 270 degrees. Slot
                                // display and encoding both use this rotated copy.
                                bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The slot is marked full before the file write. If the output file cannot
                        // be opened, the catch hides the layout, resets the flag and breaks, so
                        // the path is never added to selectedPhotoPaths.
                        if (slot1Empty) {
                            photo1Layout.setVisibility(View.VISIBLE);
                            photo1View.setImageBitmap(bit);
                            slot1Empty = false;

                            try {
                                // Overwrites the slot's fixed file, so a photo taken after a
                                // removal reuses the same file name.
                                fileOutputStream = new FileOutputStream(image1Path);
                                bit.compress(Bitmap.CompressFormat.JPEG, 70,
                                        fileOutputStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                photo1Layout.setVisibility(View.GONE);
                                slot1Empty = true;
                                break;
                            } finally {
                                try {
                                    if (fileOutputStream != null) {
                                        // flush and close run in finally, so the stream is
                                        // released on both the success path and the break from the
                                        // catch.
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            selectedPhotoPaths.add(image1Path);
                            // Only slot 1 switches the add and list layouts. Slots 2 and 3 are
                            // reached only while slot 1 is full, and at that point the list is
                            // already showing.
                            addPhotoLayout.setVisibility(View.GONE);
                            photoListLayout.setVisibility(View.VISIBLE);

                        } else if (slot2Empty) {
                            photo2Layout.setVisibility(View.VISIBLE);
                            photo2View.setImageBitmap(bit);
                            slot2Empty = false;

                            try {
                                fileOutputStream = new FileOutputStream(
                                        image2Path);
                                bit.compress(Bitmap.CompressFormat.JPEG, 70,
                                        fileOutputStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                photo2Layout.setVisibility(View.GONE);
                                slot2Empty = true;
                                break;
                            } finally {
                                try {
                                    if (fileOutputStream != null) {
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            selectedPhotoPaths.add(image2Path);

                        } else if (slot3Empty) {
                            photo3Layout.setVisibility(View.VISIBLE);
                            photo3View.setImageBitmap(bit);
                            slot3Empty = false;

                            try {
                                fileOutputStream = new FileOutputStream(
                                        image3Path);
                                bit.compress(Bitmap.CompressFormat.JPEG, 70,
                                        fileOutputStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                photo3Layout.setVisibility(View.GONE);
                                slot3Empty = true;
                                break;
                            } finally {
                                try {
                                    if (fileOutputStream != null) {
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            selectedPhotoPaths.add(image3Path);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 1020:
                // A cancelled pick or a missing intent leaves every slot unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    Bitmap bit;
                    if (uri != null) {
                        String scheme = uri.getScheme(); // "content" or "file"

                        String filePath = "";
                        // File uris are decoded straight from their path and never touch
                        // photoCursor. isFromFile records which branch ran, so later steps know
                        // whether a cursor exists.
                        if (scheme.equalsIgnoreCase("file")) {
                            isFromFile = true;
                            bit = decodeSampledBitmap(new File(uri.getPath()));
                        } else if (scheme.equalsIgnoreCase("content")) {
                            ContentResolver contentResolver = getContentResolver();
                            // The first row of the query supplies both the DATA column, used for
                            // the file path, and the ORIENTATION column, read later in the slot
                            // branch. The cursor therefore stays open until after the rotation
                            // step.
                            photoCursor = contentResolver.query(uri,
                                    null, null, null, null);
                            isFromFile = false;

                            if (photoCursor == null) {
                                break;
                            }
                            photoCursor.moveToFirst();

                            // Reads the image's file path from the first row's data column.
                            int dataIndex = photoCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            // A missing DATA column, or a null value in it, yields a null bitmap
                            // and sends control to the early exit below.
                            filePath = dataIndex >= 0 ? photoCursor.getString(dataIndex) : null;
                            bit = filePath == null ? null : decodeSampledBitmap(new File(filePath));
                        } else {
                            // Any scheme other than file or content is ignored, and no slot
                            // changes.
                            break;
                        }
                        if (bit == null) {
                            // On a failed decode the cursor is closed only when it was opened,
                            // which is the content case.
                            if (!isFromFile) {
                                photoCursor.close();
                            }
                            break;
                        }

                        FileOutputStream fos = null;
                        if (slot1Empty) {
                            photo1Layout.setVisibility(View.VISIBLE);
                            slot1Empty = false;

                            try {
                                fos = new FileOutputStream(image1Path);
                                if (!isFromFile) {
                                    // The MediaStore orientation value is a string of degrees such
                                    // as "90". An empty or null value leaves orientationInt at 0,
                                    // which means no rotation.
                                    String orientation = photoCursor
                                            .getString(photoCursor
                                                    .getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
                                    int orientationInt = 0;
                                    if (orientation != null
                                            && !"".equals(orientation)) {
                                        orientationInt = Integer
                                                .parseInt(orientation);
                                    }
                                    if (orientationInt != 0) {
                                        Matrix m = new Matrix();
                                        int w = bit.getWidth();
                                        int h = bit.getHeight();
                                        // setRotate replaces any earlier transform in the matrix.
                                        // With filter set to true, the rotated copy is smoothed.
                                        m.setRotate(orientationInt);
                                        bit = Bitmap.createBitmap(bit, 0, 0, w,
                                                h, m, true);
                                    }
                                    // The cursor is closed here after its last read on the content
                                    // path. The file path never opened it.
                                    photoCursor.close();

                                }
                                bit.compress(Bitmap.CompressFormat.JPEG, 70, fos);

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            // Unlike the 1010 branch, the view shows the bitmap after the rotation
                            // and encoding steps, so it displays the rotated image.
                            photo1View.setImageBitmap(bit);

                            selectedPhotoPaths.add(image1Path);
                            addPhotoLayout.setVisibility(View.GONE);
                            photoListLayout.setVisibility(View.VISIBLE);

                        } else if (slot2Empty) {
                            photo2Layout.setVisibility(View.VISIBLE);
                            slot2Empty = false;

                            try {
                                fos = new FileOutputStream(image2Path);
                                if (!isFromFile) {
                                    String orientation = photoCursor
                                            .getString(photoCursor
                                                    .getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
                                    int orientationInt = 0;
                                    if (orientation != null
                                            && !"".equals(orientation)) {
                                        orientationInt = Integer
                                                .parseInt(orientation);
                                    }
                                    if (orientationInt != 0) {
                                        Matrix m = new Matrix();
                                        int w = bit.getWidth();
                                        int h = bit.getHeight();
                                        m.setRotate(orientationInt);
                                        bit = Bitmap.createBitmap(bit, 0, 0, w,
                                                h, m, true);
                                    }
                                    photoCursor.close();

                                }
                                bit.compress(Bitmap.CompressFormat.JPEG, 70, fos);

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            photo2View.setImageBitmap(bit);

                            selectedPhotoPaths.add(image2Path);

                        } else if (slot3Empty) {
                            photo3Layout.setVisibility(View.VISIBLE);
                            try {
                                fos = new FileOutputStream(image3Path);
                                if (!isFromFile) {
                                    String orientation = photoCursor
                                            .getString(photoCursor
                                                    .getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
                                    int orientationInt = 0;
                                    if (orientation != null
                                            && !"".equals(orientation)) {
                                        orientationInt = Integer
                                                .parseInt(orientation);
                                    }
                                    if (orientationInt != 0) {
                                        Matrix m = new Matrix();
                                        int w = bit.getWidth();
                                        int h = bit.getHeight();
                                        m.setRotate(orientationInt);
                                        bit = Bitmap.createBitmap(bit, 0, 0, w,
                                                h, m, true);
                                    }

                                    photoCursor.close();

                                }
                                bit.compress(Bitmap.CompressFormat.JPEG, 70, fos);

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // For slot 3 the flag is set only after the write attempt, while slots
                            // 1 and 2 set it before writing.
                            slot3Empty = false;
                            photo3View.setImageBitmap(bit);
                            selectedPhotoPaths.add(image3Path);
                        }
                    }
                }
                break;


            default:
                break;
        }
        // The superclass call is skipped whenever the returned intent is null, which includes the
        // 1010 case when the returning activity supplies no intent.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Uses questionEdit's window token. The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS, so
     * a keyboard that was explicitly forced open stays up.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        questionEdit.getWindowToken(), 2);
    }

    /**
     * Empties slot 1 for the given activity. It deletes the fixed image file, drops the path from
     * selectedPhotoPaths, hides the slot and marks it free so the next photo fills it first. The
     * final layout choice depends on all three flags, so removing slot 1 while slot 2 is full
     * keeps the list visible.
     */
    static void removePhoto1(ConsultAskActivity activity) {
        new File(image1Path).delete();
        activity.selectedPhotoPaths.remove(image1Path);
        activity.photo1Layout.setVisibility(View.GONE);
        activity.slot1Empty = true;
        // Show the add-photo layout again once every slot is empty
        if (activity.slot1Empty && activity.slot2Empty && activity.slot3Empty) {
            activity.addPhotoLayout.setVisibility(View.VISIBLE);
            activity.photoListLayout.setVisibility(View.GONE);
        } else {
            activity.addPhotoLayout.setVisibility(View.GONE);
            activity.photoListLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as removePhoto1, applied to slot 2's file, path, layout and flag.
     */
    static void removePhoto2(ConsultAskActivity activity) {
        new File(image2Path).delete();
        activity.selectedPhotoPaths.remove(image2Path);
        activity.photo2Layout.setVisibility(View.GONE);
        activity.slot2Empty = true;
        if (activity.slot1Empty && activity.slot2Empty && activity.slot3Empty) {
            activity.addPhotoLayout.setVisibility(View.VISIBLE);
            activity.photoListLayout.setVisibility(View.GONE);
        } else {
            activity.addPhotoLayout.setVisibility(View.GONE);
            activity.photoListLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as removePhoto1, applied to slot 3's file, path, layout and flag.
     */
    static void removePhoto3(ConsultAskActivity activity) {
        new File(image3Path).delete();
        activity.selectedPhotoPaths.remove(image3Path);
        activity.photo3Layout.setVisibility(View.GONE);
        activity.slot3Empty = true;
        if (activity.slot1Empty && activity.slot2Empty && activity.slot3Empty) {
            activity.addPhotoLayout.setVisibility(View.VISIBLE);
            activity.photoListLayout.setVisibility(View.GONE);
        } else {
            activity.addPhotoLayout.setVisibility(View.GONE);
            activity.photoListLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders whatever time the calendar field holds in yyyy-MM-dd form, for example 1980-01-01.
     * Setting hasBirthDay is what allows the submit check on birth day to pass.
     */
    static void showBirthDay(ConsultAskActivity activity) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        activity.birthDayText.setText(format.format(activity.calendar.getTime()));
        activity.hasBirthDay = true;
    }

    /**
     * Blanks the text fields and resets province, city, isMale and hasBirthDay. The gender row
     * colours, the photo slots, and county, town and street are not touched here.
     */
    static void clearForm(ConsultAskActivity activity) {
        activity.birthDayText.setText("");
        activity.addressText.setText("");
        activity.phoneEdit.setText("");
        activity.illNameEdit.setText("");
        activity.questionEdit.setText("");
        activity.province = "";
        activity.city = "";
        activity.isMale = true;
        activity.hasBirthDay = false;
    }

    /**
     * Dispatches every click registered in onCreate by view id. Submit runs the validation chain.
     * The gender rows restyle both rows and set isMale. The birth-day and address rows open their
     * pickers. The photo controls open the picker dialog or the per-slot option dialogs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ExpertId.back) {
            hideKeyboard();
            finish();
        } else if (v.getId() == ExpertId.submit) {
            Boolean goToLogin = false;

            // The checks run in a fixed order, and only the first failing check shows a dialog.
            // The order is illness name, question length, question emptiness, birth day, address,
            // and then phone length.
            if (illNameEdit.getText().toString().equals("")) {
                errorDialog = new AlertDialog.Builder(this)
                        .setTitle(StringRes.promptTitle)
                        .setMessage(StringRes.illNameEmpty)
                        .setPositiveButton(StringRes.ok, null)
                        .show();
                goToLogin = false;
            } else if (questionEdit.getText().toString().trim().length() < 5) {
                errorDialog = new AlertDialog.Builder(this)
                        .setTitle(StringRes.promptTitle)
                        .setMessage(StringRes.questionTooShort)
                        .setPositiveButton(StringRes.ok, null)
                        .show();
                goToLogin = false;
            } else if (questionEdit.getText().toString().equals("")) {
                errorDialog = new AlertDialog.Builder(this)
                        .setTitle(StringRes.promptTitle)
                        .setMessage(StringRes.questionEmpty)
                        .setPositiveButton(StringRes.ok,
                                new AskDialogDismissClickListener(this)).show();

                goToLogin = false;
            } else if (!hasBirthDay) {
                errorDialog = new AlertDialog.Builder(this)
                        .setTitle(StringRes.promptTitle)
                        .setMessage(StringRes.birthDayEmpty)
                        .setPositiveButton(StringRes.ok,
                                new AskProgressDismissClickListener(this))
                        .show();

                goToLogin = false;
            } else if (addressText.getText().toString().equals("")) {
                errorDialog = new AlertDialog.Builder(this)
                        .setTitle(StringRes.promptTitle)
                        .setMessage(StringRes.addressEmpty)
                        .setPositiveButton(StringRes.ok,
                                new AskAlertDismissClickListener(this)).show();

                goToLogin = false;
            } else if (phoneEdit.getText().length() < 11) {
                errorDialog = new AlertDialog.Builder(this)
                        .setTitle(StringRes.promptTitle)
                        .setMessage(StringRes.phoneNumInvalid)
                        .setPositiveButton(StringRes.ok,
                                new AskNoticeDismissClickListener(this)).show();

                goToLogin = false;
            } else {
                // A logged-out user is sent to login and nothing is submitted. Otherwise the
                // submit button is disabled before AskSubmitTask starts, which blocks a second tap
                // from starting another task.
                if (UserSession.isLoggedOut()) {
                    IntentLauncher.launchActivity(this, "Login_jump");
                    goToLogin = true;
                } else {
                    submitButton.setEnabled(false);

                    new AskSubmitTask(this).execute("");

                    goToLogin = true;
                }
            }

        } else if (v.getId() == ExpertId.genderMaleRow) {
            // Hiding the keyboard first keeps the gender rows visible while they restyle.
            hideKeyboard();

            genderMaleRow.setBackgroundColor(getResources().getColor(
                    ColorRes.rowSelected));
            genderMaleIcon.setBackgroundResource(ConsultConstants.maleSelected);
            genderMaleText.setTextColor(getResources().getColor(
                    ColorRes.textSelected));

            genderFemaleRow.setBackgroundColor(getResources().getColor(
                    ColorRes.rowNormal));
            genderFemaleIcon.setBackgroundResource(ConsultConstants.femaleNormal);
            genderFemaleText.setTextColor(getResources().getColor(
                    ColorRes.textNormal));

            // isMale is the only gender state onStop reads, where it is turned into sex 0 or 1 for
            // saving.
            isMale = true;

        } else if (v.getId() == ExpertId.genderFemaleRow) {
            hideKeyboard();

            genderFemaleRow.setBackgroundColor(getResources().getColor(
                    ColorRes.rowSelected));
            genderFemaleIcon.setBackgroundResource(ConsultConstants.femaleSelected);
            genderFemaleText.setTextColor(getResources().getColor(
                    ColorRes.textSelected));

            genderMaleRow.setBackgroundColor(getResources().getColor(
                    ColorRes.rowNormal));
            genderMaleIcon.setBackgroundResource(ConsultConstants.maleNormal);
            genderMaleText.setTextColor(getResources().getColor(
                    ColorRes.textNormal));

            isMale = false;

        } else if (v.getId() == ExpertId.birthDayRow) {
            // The row is disabled while the picker is up, so repeated taps cannot stack dialogs.
            // The dismiss and cancel listeners are attached to the picker for the end of that
            // period.
            birthDayRow.setEnabled(false);

            DatePickerDialog dp = new DatePickerDialog(this,
                    dateSetListener, birthYear, birthMonth, birthDay);

            Calendar cal = Calendar.getInstance();
            int curYear = cal.get(Calendar.YEAR);
            // Age is the current year minus birthYear at the moment of the tap, for example 44 for
            // a current year of 2024 with the 1980 default. It is computed before the user picks a
            // date.
            int manYear = curYear - birthYear;
            age = String.valueOf(manYear);

            dp.setOnDismissListener(new AskDismissEnableListener(this));
            dp.setOnCancelListener(new AskCancelEnableListener(this));

            dp.show();

            birthDayRow.setBackgroundColor(getResources().getColor(
                    ColorRes.rowNormal));
        } else if (v.getId() == ExpertId.pickPhoto) {
            // When all three slots are full, the tap does nothing. Each time the dialog is shown,
            // its two buttons get fresh listeners that replace the activity listener set in
            // onCreate.
            if (slot1Empty || slot2Empty || slot3Empty) {
                photoPickerDialog.show();
                dialogCameraButton.setOnClickListener(new ConsultCaptureImageClickListener(this));
                dialogGalleryButton.setOnClickListener(new ConsultPickImageClickListener(this));
            }

        } else if (v.getId() == ExpertId.photo1) {
            // Tapping a photo only disables its view. No dialog or navigation starts from here.
            photo1View.setEnabled(false);

        } else if (v.getId() == ExpertId.photo2) {
            photo2View.setEnabled(false);

        } else if (v.getId() == ExpertId.photo3) {
            photo3View.setEnabled(false);

        } else if (v.getId() == ExpertId.photoOption1) {
            // Each slot's option button shows the same message with slot-specific positive and
            // neutral listeners. The dialog is kept in errorDialog like the validation dialogs.
            errorDialog = new AlertDialog.Builder(this)
                    .setMessage(StringRes.photoOptionMessage)
                    .setPositiveButton(StringRes.ok, new AskRetryClickListener(this))
                    .setNeutralButton(StringRes.photoOptionNeutral,new AskPromptDismissClickListener((this)))
                    .show();

        } else if (v.getId() == ExpertId.photoOption2) {
            errorDialog = new AlertDialog.Builder(this)
                    .setMessage(StringRes.photoOptionMessage)
                    .setPositiveButton(StringRes.ok, new AskSubmitClickListener(this))
                    .setNeutralButton(StringRes.photoOptionNeutral, new AskTipDismissClickListener(this))
                    .show();

        } else if (v.getId() == ExpertId.photoOption3) {
            errorDialog = new AlertDialog.Builder(this)
                    .setMessage(StringRes.photoOptionMessage)
                    .setPositiveButton(StringRes.ok, new DialogConfirmClickListener(this))
                    .setNeutralButton(StringRes.photoOptionNeutral,new AskHintDismissClickListener(this))
                    .show();

        } else if (v.getId() == ExpertId.addressRow) {
            // The listeners are attached after show(). AskDialogResetOnDismissListener receives
            // the dialog itself along with the activity.
            CityPickerDialog cpd = new CityPickerDialog(
                    this);

            cpd.show();
            cpd.setOnDismissListener(new AskDialogResetOnDismissListener(this, cpd));

            cpd.setOnCancelListener(new AskDialogCancelListener(this));
        }

    }

    /**
     * Read by showBirthDay when it formats the birth day. onCreate creates it only after all views
     * are bound.
     */
    Calendar calendar;

    /**
     * Initial date for DatePickerDialog, set at the end of onCreate to 1980, month 0 and day 1.
     * Month 0 is January because Calendar months are zero-based.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;

    /**
     * The birth-day submit check reads only this flag, not birthDayText. It is set by showBirthDay
     * or by restoring a non-empty saved birth day in onCreate.
     */
    boolean hasBirthDay = false;

    String age = "";
    boolean isMale = true;

    /**
     * Created during field initialisation with this activity, before onCreate runs. onClick passes
     * it to every DatePickerDialog it builds.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener =new DateSetListener(this);

    Drawable placeholderDrawable = null;
    LoadingDialog progressHelper = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Filled only in the isAlter branch of onCreate, from the questionID extra.
     */
    String questionId = "";

    String unusedText = "";
    /**
     * True between onResume and onPause, which lets other code tell whether the activity is in the
     * foreground.
     */
    boolean resumed = false;
    /**
     * Chooses the source for pre-filled fields in onCreate and turns off draft saving in onStop,
     * so editing an existing question never overwrites the saved draft.
     */
    boolean isAlter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ExpertLayout.consultAsk);

        // Registers this activity with ActivityHelper before any views are bound.
        ActivityHelper.register(this);

        SharedPreferences spp = getSharedPreferences("consult", MODE_PRIVATE); //私有数据
        // The expert id defaults to 0 when the consult preferences hold none. The isAlter branch
        // below replaces it with the intent's docID.
        docId = spp.getLong("docID", 0);

        System.out.println("--consult-docID---" + docId);

        yizhenPrefs = getSharedPreferences("yizhenInfo", MODE_PRIVATE);
        yizhenId = yizhenPrefs.getString("YiZhenId", "");

        illName = yizhenPrefs.getString("illname", "");
        yizhenState = yizhenPrefs.getInt("yizhenState", 0);

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        new ViewTextSetter(this, ExpertId.title,	StringRes.consultAskTitle);

        findViewById(ExpertId.back).setOnClickListener(this);

        submitButton = (Button) findViewById(ExpertId.submit);
        submitButton.setOnClickListener(this);

        pickPhotoButton = (ImageView) findViewById(ExpertId.pickPhoto);
        pickPhotoButton.setOnClickListener(this);

        // content
        questionEdit = (EditText) findViewById(ExpertId.questionEdit);
        questionEdit.setOnClickListener(this);

        // age
        birthDayRow = findViewById(ExpertId.birthDayRow);
        birthDayRow.setOnClickListener(this);
        birthDayRow.setBackgroundColor(getResources().getColor(
                ColorRes.rowNormal));

        birthDayText = (TextView) findViewById(ExpertId.birthDayText);

        // Location
        addressRow = findViewById(ExpertId.addressRow);
        addressRow.setOnClickListener(this);
        addressText = (TextView) findViewById(ExpertId.addressText);

        phoneEdit = (EditText) findViewById(ExpertId.phoneEdit);
        // When the device reports a number, its +86 prefix is stripped before display. A saved
        // draft phone number set later in onCreate replaces this value.
        if (new DeviceInfo(this).getPhoneNumber() != null) {
            phoneEdit.setText(new DeviceInfo(this).getPhoneNumber().replace("+86", ""));
        }
        phoneRow = findViewById(ExpertId.phoneRow);
        phoneEdit.setOnClickListener(this);

        // title
        illNameEdit = (EditText) findViewById(ExpertId.illNameEdit);
        illNameEdit.setOnClickListener(this);
        // ClearIconTextWatcher is attached to illNameEdit, and AskTextWatcher is attached to
        // questionEdit further down.
        illNameEdit.addTextChangedListener(new ClearIconTextWatcher(this));

        photoListLayout = (LinearLayout) findViewById(ExpertId.photoListLayout);
        addPhotoLayout = (LinearLayout) findViewById(ExpertId.addPhotoLayout);

        // Male
        genderMaleRow = findViewById(ExpertId.genderMaleRow);
        genderMaleRow.setOnClickListener(this);
        // Female
        genderFemaleRow = findViewById(ExpertId.genderFemaleRow);
        genderFemaleRow.setOnClickListener(this);

        genderMaleIcon = (ImageView) findViewById(ExpertId.genderMaleIcon);
        genderFemaleIcon = (ImageView) findViewById(ExpertId.genderFemaleIcon);
        genderMaleText = (TextView) findViewById(ExpertId.genderMaleText);
        genderFemaleText = (TextView) findViewById(ExpertId.genderFemaleText);

        photo1View = (ImageView) findViewById(ExpertId.photo1);
        photo1View.setOnClickListener(this);
        photo2View = (ImageView) findViewById(ExpertId.photo2);
        photo2View.setOnClickListener(this);
        photo3View = (ImageView) findViewById(ExpertId.photo3);
        photo3View.setOnClickListener(this);

        photoOption1Button = (ImageView) findViewById(ExpertId.photoOption1);
        photoOption1Button.setOnClickListener(this);
        photoOption2Button = (ImageView) findViewById(ExpertId.photoOption2);
        photoOption2Button.setOnClickListener(this);
        photoOption3Button = (ImageView) findViewById(ExpertId.photoOption3);
        photoOption3Button.setOnClickListener(this);

        photo1Layout = (RelativeLayout) findViewById(ExpertId.photo1Layout);
        photo2Layout = (RelativeLayout) findViewById(ExpertId.photo2Layout);
        photo3Layout = (RelativeLayout) findViewById(ExpertId.photo3Layout);

        statusText = (TextView) findViewById(ExpertId.statusText);

        // The status text changes only for yizhenState 1 or 2. Every other state keeps the
        // layout's own text.
        if (yizhenState == 1 || yizhenState == 2) {
            statusText.setText(getResources().getString(
                    StringRes.yizhenStatus));
        }

        photoPickerView = View.inflate(this, ExpertLayout.photoPicker, null);

        photoPickerDialog = new AlertDialog.Builder(this)
                .setView(photoPickerView)
                .setTitle(StringRes.pickPhotoTitle).create();

        dialogCameraButton = (Button) photoPickerView.findViewById(ExpertId.cameraButton);
        // The activity is the initial listener for the dialog's buttons, and onClick replaces it
        // each time the picker opens.
        dialogCameraButton.setOnClickListener(this);
        dialogGalleryButton = (Button) photoPickerView
                .findViewById(ExpertId.galleryButton);
        dialogGalleryButton.setOnClickListener(this);

        questionEdit.addTextChangedListener(new AskTextWatcher(this));

        // A preset illness name with yizhenState below 3 fills and hides the name field and skips
        // both the draft and the extras. That means no draft, no gender styling and no saved birth
        // day are restored in this case.
        if (!illName.equals("") && yizhenState < 3) {
            illNameEdit.setText(illName);
            illNameEdit.setVisibility(View.GONE);
        } else {
            illNameEdit.setVisibility(View.VISIBLE);

            // isAlter can be true only when extras exist, so the later extras reads in the isAlter
            // branch always have a bundle to read.
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                isAlter = extras.getBoolean("isAlter", false);
            }

            if (!isAlter) {
                // The keys match those written in onStop. A missing key yields null, and
                // setText(null) shows empty text.
                String birthDaytext = prefs.getString("birthDaytext", null);
                String addresstext = prefs.getString("addresstext", null);
                String phoneNumtext = prefs.getString("phoneNumtext", null);
                String patientIlltext = prefs.getString("patientIlltext", null);
                String illDetailEditext = prefs.getString("illDetailEditext", null);

                province = prefs.getString("province", "");
                city = prefs.getString("city", "");

                // The location store is consulted only when both province and city are empty,
                // which happens before any draft has been saved. Its getters fill latitude,
                // longitude, province, city, county, town and street in that order, and the
                // address shows province followed by city with no separator.
                if (province.equals("") && city.equals("")) {
                    ExpertDetail expertDetail = ActivityHelper.locationStore.getPositionInfo();
                    latitude = expertDetail.getStartTime();
                    longitude = expertDetail.getEndTime();
                    province = expertDetail.getDoctorId();
                    city = expertDetail.getDoctorName();
                    county = expertDetail.getHospital();
                    town = expertDetail.getDepartment();
                    street = expertDetail.getTitle();

                    addressText.setText(province + city);
                } else {
                    addressText.setText(addresstext);
                }

                // A missing sex key defaults to 0, which selects male. That matches isMale's
                // default of true.
                sex = prefs.getInt("sex", 0);
                if (sex == 1) {
                    genderFemaleRow.setBackgroundColor(getResources().getColor(
                            ColorRes.rowSelected));
                    genderFemaleIcon.setBackgroundResource(ConsultConstants.femaleSelected);
                    genderFemaleText.setTextColor(getResources().getColor(
                            ColorRes.textSelected));

                    genderMaleRow.setBackgroundColor(getResources().getColor(
                            ColorRes.rowNormal));
                    genderMaleIcon.setBackgroundResource(ConsultConstants.maleNormal);
                    genderMaleText.setTextColor(getResources().getColor(
                            ColorRes.textNormal));
                    isMale = false;

                } else {
                    genderMaleRow.setBackgroundColor(getResources().getColor(
                            ColorRes.rowSelected));
                    genderMaleIcon.setBackgroundResource(ConsultConstants.maleSelected);
                    genderMaleText.setTextColor(getResources().getColor(
                            ColorRes.textSelected));
                    genderFemaleRow.setBackgroundColor(getResources().getColor(
                            ColorRes.rowNormal));
                    genderFemaleIcon.setBackgroundResource(ConsultConstants.femaleNormal);
                    genderFemaleText.setTextColor(getResources().getColor(
                            ColorRes.textNormal));
                    birthDayRow.setBackgroundColor(getResources().getColor(
                            ColorRes.rowNormal));

                    isMale = true;

                }

                birthDayText.setText(birthDaytext);

                // A saved birth day counts as set only when it is non-empty. onStop saves the
                // trimmed text, so an empty field is restored as unset.
                if ((birthDaytext != null) && (!birthDaytext.equals(""))) {
                    hasBirthDay = true;
                }
                // A saved phone number replaces the device number only when it is non-empty.
                if ((phoneNumtext != null) && (!phoneNumtext.equals(""))) {
                    phoneEdit.setText(phoneNumtext);
                }

                illNameEdit.setText(patientIlltext);

                questionEdit.setText(illDetailEditext);
            } else {

                // Values from extras replace the expert id and fill the question id, question text
                // and birth day. Address, phone and illness name keep whatever the views hold.
                docId = extras.getLong("docID");
                questionId = extras.getString("questionID");
                String illDetailtext = extras.getString("illDetail");
                questionEdit.setText(illDetailtext);

                String birthDaytext = extras.getString("birthDaytext");
                if ((birthDaytext != null) && (!birthDaytext.equals(""))) {
                    birthDayText.setText(birthDaytext);

                    hasBirthDay = true;
                }

                sex = extras.getInt("sex", 0);

                if (sex == 1) {
                    genderFemaleRow.setBackgroundColor(getResources().getColor(
                            ColorRes.rowSelected));
                    genderFemaleIcon.setBackgroundResource(ConsultConstants.femaleSelected);
                    genderFemaleText.setTextColor(getResources().getColor(
                            ColorRes.textSelected));

                    genderMaleRow.setBackgroundColor(getResources().getColor(
                            ColorRes.rowNormal));
                    genderMaleIcon.setBackgroundResource(ConsultConstants.maleNormal);
                    genderMaleText.setTextColor(getResources().getColor(
                            ColorRes.textNormal));
                    isMale = false;

                } else {
                    genderMaleRow.setBackgroundColor(getResources().getColor(
                            ColorRes.rowSelected));
                    genderMaleIcon.setBackgroundResource(ConsultConstants.maleSelected);
                    genderMaleText.setTextColor(getResources().getColor(
                            ColorRes.textSelected));
                    genderFemaleRow.setBackgroundColor(getResources().getColor(
                            ColorRes.rowNormal));
                    genderFemaleIcon.setBackgroundResource(ConsultConstants.femaleNormal);
                    genderFemaleText.setTextColor(getResources().getColor(
                            ColorRes.textNormal));

                    isMale = true;

                }

            }
        }

        // These run after both pre-fill branches. birthYear, birthMonth and birthDay therefore
        // always start at 1980-01-01, whatever birth day was restored.
        calendar = Calendar.getInstance();
        birthYear = 1980;
        birthMonth = 0;
        birthDay = 1;
    }

    /**
     * Finishes the activity on back. Returning true for every key means no key event reaches the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }



    /**
     * Each slot writes to its own fixed file under external storage. A new photo in a slot
     * overwrites the previous file, and removePhoto deletes it.
     */
    public static final String image1Path = Environment
            .getExternalStorageDirectory().getPath()
            + "/Ask/ConsultaskImage/consultaskImage1.jpg";
    public static final String image2Path = Environment
            .getExternalStorageDirectory().getPath()
            + "/Ask/ConsultaskImage/consultaskImage2.jpg";
    public static final String image3Path = Environment
            .getExternalStorageDirectory().getPath()
            + "/Ask/ConsultaskImage/consultaskImage3.jpg";

    EditText phoneEdit;
    CharSequence hintText;

    /**
     * The expert id for this question. It comes from the consult preferences, or from the docID
     * extra in the isAlter branch.
     */
    long docId;

    private TextView statusText;
    /**
     * Loaded from yizhenInfo in onCreate. It decides whether the status text changes and whether
     * the preset illness name is used.
     */
    int yizhenState;

    int lastSelectedRow;
    int lastSelectedIndex;

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // StatService.onPause and onResume are called in pairs from the matching lifecycle
        // methods.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        StatService.onResume(this);
    }

    /**
     * Saves the form as a draft every time the activity stops, unless it is editing an existing
     * question. onCreate reads the same keys back on the next launch.
     */
    @Override
    protected void onStop(){
        super.onStop();

        if (!isAlter) {
            // Creates the ConsultAskDatabase directory under external storage if it is missing.
            // The draft itself goes to the preferences named by prefsName.
            File consultaskImageDir = new File(Environment
                    .getExternalStorageDirectory().getPath()
                    + "/Ask/ConsultAskDatabase/");
            if (!consultaskImageDir.exists()) {
                consultaskImageDir.mkdirs();
            }

            SharedPreferences.Editor edit = prefs.edit();

            String birthDaytext = birthDayText.getText().toString().trim();
            String address = addressText.getText().toString().trim();
            String phoneNumtext = phoneEdit.getText().toString().trim();
            String patientIlltext = illNameEdit.getText().toString().trim();
            String illDetailEditext = questionEdit.getText().toString().trim();

            edit.putString("birthDaytext", birthDaytext);
            edit.putString("addresstext", address);
            edit.putString("phoneNumtext", phoneNumtext);
            edit.putString("patientIlltext", patientIlltext);
            edit.putString("illDetailEditext", illDetailEditext);
            // A null province or city skips the write and keeps the previously stored value. An
            // empty string, such as one set by clearForm, is written and erases it.
            if (province != null) {
                edit.putString("province", province);
            }
            if (city != null) {
                edit.putString("city", city);
            }
            // The encoding must match onCreate, where 1 restores female and anything else restores
            // male.
            if (!isMale) {
                sex = 1;
            } else {
                sex = 0;
            }
            edit.putInt("sex", sex); // save the gender selection
            // commit writes synchronously before onStop returns, so the draft is stored even if
            // the process ends soon after.
            edit.commit();

        }
    }
}
