/*
 * Collects a consultation question, the patient's sex and age, and up to three photos, then
 * validates the form and hands submission to AskQuestionTask. Photos arrive through
 * onActivityResult from the camera or a gallery pick. They are scaled by loadimage, rotated, and
 * written as JPEG files myImage1 to myImage3 under /sdcard/AskForMan/myImage/, with imagePathList
 * and photoList tracking them in parallel; updatePhotos then derives the three slot views and the
 * isPhotoViewNEmpty flags from photoList's size. For saved-password or auto-login sessions, onStop
 * stores the text, sex and age in SharedPreferences named per user, and onCreate restores them.
 * Closing or pressing back deletes the photo files and finishes, except that a logged-out session
 * with typed text gets an exit dialog first.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.model.ExpertDetail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every view it wires and dispatches in onClick by view id; the
 * helper listeners, the runnable and the task are each constructed with this activity as their
 * argument.
 */
public class AskQuestionActivity extends Activity implements View.OnClickListener {
    AlertDialog photoDialog;
    private TextView hintText;
    private View femaleTab;
    private View maleTab;
    private ImageView photoView1;
    private ImageView photoView2;
    private ImageView photoView3;
	private ImageView deleteView1;
	private ImageView deleteView2;
	private ImageView deleteView3;
	private RelativeLayout photoLayout1;
	private RelativeLayout photoLayout2;
	private RelativeLayout photoLayout3;
	private TextView emptyHint;
    TextView ageText;
    private Button dialogConfirmButton;
    private Button dialogCancelButton;
    EditText questionEdit;
    View dialogView;
    private AlertDialog msgDialog;
    /**
     * Age string restored from the draft in onCreate; onStop saves a local of the same name read
     * from ageText, not this field.
     */
    String age = null;
    Cursor cursor;
    private ImageView femaleIcon;
    private ImageView maleIcon;
    private TextView femaleLabel;
    private TextView maleLabel;
    List ageArray;
    int photo_index = 0;
    /**
     * Gate checked by submit; in this file it is set true only when a restored age is non-empty,
     * and set false when the form is cleared on close or back.
     */
    boolean isAgeValid = false;
    private View ageRow;
    private View askQuestionClose;
    private View askQuestionBack;
    private TextView countTextView;
    View submitQuestion;
    TextView titleText;
    /**
     * true is stored as sex 0 and false as sex 1 by onStop, and onCreate maps the stored value
     * back the same way.
     */
    boolean isMan = true;
    //用来封装要发送的图片的地址
    ArrayList<String> imagePathList = new ArrayList<String>();
    /**
     * True when the slot holds no photo. updatePhotos sets all three from photoList's size: slot n
     * is empty when the size is below n, so with one photo slot 1 is filled and slots 2 and 3 are
     * empty, and the if/else chains in onActivityResult always write to slot size+1.
     */
    private boolean isPhotoView1Empty = true;
    private boolean isPhotoView2Empty = true;
    private boolean isPhotoView3Empty = true;
    static boolean islogined = false;
    /**
     * SharedPreferences file name; onCreate appends the user id for saved-password or auto-login
     * sessions, and onStop and onSubmitSuccess use whatever name it holds by then.
     */
    String prefname = "AskQuestionDatabase";
    /**
     * Camera target read by request 1010 in onActivityResult; it must point at the captured file
     * by the time that result arrives.
     */
    File tempfile;
    /**
     * Bitmaps in slot order, index 0 for slot 1, kept in step with the myImageN.jpg files and
     * imagePathList; its size alone drives updatePhotos.
     */
    private ArrayList<Bitmap> photoList = new ArrayList<Bitmap>();
    private Bitmap showBitmap;
    File f = new File("/sdcard/AskForMan/myImage/");
    boolean resumed = false;
    AskQuestionTask task;
    ProgressDialog progressDialog = null;
    double startTime = 0.0D;
    double endTime = 0.0D;
    boolean hasDoctor = false;
    String didId;
    String hosName;
    String didName;
    String dePartment;
    String didTitle;
    /**
     * Set by the request 1020 branch and read later in the same call so that file URIs skip the
     * MediaStore orientation lookup.
     */
    private boolean isFileUri = false;
    CharSequence temp;
    int sexValue;
    static boolean isDirty;



    /**
     * Decodes f in two passes. The first reads only the bounds; if either side exceeds 100 px,
     * scale becomes 2 raised to round(log2(longest side / 1000)). For a 4000 px side that is
     * 4000/1000 = 4, log2 4 = 2, scale 4, so the decode comes out about 1000 px. The second pass
     * reopens the file and decodes with that sample size. Returns null when the file can't be
     * opened or read, and decodeStream itself may return null for data it can't decode.
     */
    private static Bitmap loadimage(File f) {
        try {
            // 等比例缩放
            /** 首先不加载图片,仅获取图片尺寸 */
            final BitmapFactory.Options options = new BitmapFactory.Options();
            /**
             * 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
             */
            options.inJustDecodeBounds = true;
            // 此时仅会将图片信息会保存至options对象内,解码图片
            // 如果不设置为ture,直接decodeFile(String
            // pathName),会出现OOM(Out Of Memory)
            FileInputStream fis=new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            // 计算压缩比例,如大于100*100则进行压缩
            int scale = 1;
            if ((options.outHeight > 100) || (options.outWidth > 100)) {
                // For longest sides from 101 up to about 1400 px the exponent rounds to 0 or
                // below; 500 px gives 2^-1 = 0.5, cast to 0, and BitmapFactory treats sample sizes
                // below 1 as 1, so such images load at full size.
                scale = (int) Math.pow(
                        2,
                        (int) Math.round(Math.log(1000 / (double) Math.max(
                                options.outHeight, options.outWidth))
                                / Math.log(0.5)));
            }

            // 解码大小
            /** 解码大小可以根据实际图片要显示的大小进行定义 */
            options.inSampleSize = scale;// 设置缩放比例
            // 重新读入图片，注意将options.inJustDecodeBounds设为false
            options.inJustDecodeBounds = false;
            // The bounds pass consumed the first stream, so the real decode needs a fresh one.
            fis = new FileInputStream(f);
            // 获取新的bitmap
            Bitmap image = BitmapFactory.decodeStream(fis, null,
                    options);
            fis.close();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
        }
       return null; 

    }
    
	// 显示图片
	private void updatePhotos() {
		// Each branch sets the complete state for one photo count. Filled slots show their bitmap
		// and delete icon and are disabled so taps no longer open the picker, the next slot shows
		// add_pic_bg and stays enabled, and later slots are hidden but keep their space. With 0
		// photos only slot 1 is visible; with 3 all are filled and disabled. A size outside 0 to 3
		// changes nothing.
		if(photoList.size() == 0){
			emptyHint.setVisibility(View.VISIBLE);
			photoLayout1.setVisibility(View.VISIBLE);
			photoLayout2.setVisibility(View.INVISIBLE);
			photoLayout3.setVisibility(View.INVISIBLE);
			deleteView1.setVisibility(View.GONE);
			deleteView2.setVisibility(View.GONE);
			deleteView3.setVisibility(View.GONE);
			photoView1.setImageResource(R.drawable.add_pic_bg);
			isPhotoView1Empty = true;
			isPhotoView2Empty = true;
			isPhotoView3Empty = true;
			photoView1.setEnabled(true);
			photoView2.setEnabled(true);
			photoView3.setEnabled(true);
		}
		if (photoList.size() == 1) {
			emptyHint.setVisibility(View.GONE);
			photoLayout1.setVisibility(View.VISIBLE);
			photoView1.setImageBitmap(photoList.get(0));
			deleteView1.setVisibility(View.VISIBLE);
			deleteView2.setVisibility(View.GONE);
			deleteView3.setVisibility(View.GONE);
			photoLayout2.setVisibility(View.VISIBLE);
			photoLayout3.setVisibility(View.INVISIBLE);
			photoView2.setImageResource(R.drawable.add_pic_bg);
			isPhotoView1Empty = false;
			isPhotoView2Empty = true;
			isPhotoView3Empty = true;
			photoView1.setEnabled(false);
			photoView2.setEnabled(true);
			photoView3.setEnabled(true);
		}
		if (photoList.size() == 2) {
			emptyHint.setVisibility(View.GONE);
			photoLayout1.setVisibility(View.VISIBLE);
			photoView1.setImageBitmap(photoList.get(0));
			photoLayout2.setVisibility(View.VISIBLE);
			photoView2.setImageBitmap(photoList.get(1));
			photoLayout3.setVisibility(View.VISIBLE);
			deleteView1.setVisibility(View.VISIBLE);
			deleteView2.setVisibility(View.VISIBLE);
			deleteView3.setVisibility(View.GONE);
			photoView3.setImageResource(R.drawable.add_pic_bg);
			isPhotoView1Empty = false;
			isPhotoView2Empty = false;
			isPhotoView3Empty = true;
			photoView1.setEnabled(false);
			photoView2.setEnabled(false);
			photoView3.setEnabled(true);
		}
		if (photoList.size() == 3) {
			emptyHint.setVisibility(View.GONE);
			photoLayout1.setVisibility(View.VISIBLE);
			photoView1.setImageBitmap(photoList.get(0));
			photoLayout2.setVisibility(View.VISIBLE);
			photoView2.setImageBitmap(photoList.get(1));
			photoLayout3.setVisibility(View.VISIBLE);
			photoView3.setImageBitmap(photoList.get(2));
			deleteView1.setVisibility(View.VISIBLE);
			deleteView2.setVisibility(View.VISIBLE);
			deleteView3.setVisibility(View.VISIBLE);
			isPhotoView1Empty = false;
			isPhotoView2Empty = false;
			isPhotoView3Empty = false;
			photoView1.setEnabled(false);
			photoView2.setEnabled(false);
			photoView3.setEnabled(false);
		}
		
	}

    // Renames the files after the removed slot down by one, so the kept photos fill slots 1..n.
    private void renumberImageFiles(int removed) {
        // Ascending order matters: each rename targets the name just vacated, first by the
        // caller's delete and then by the previous rename. Removing slot 1 of three, the list goes
        // from [2,3] to [3,1] to [1,2], and files 2 and 3 become 1 and 2. A path not in the list
        // is skipped, and its file is not renamed.
        for (int i = removed + 1; i <= 3; i++) {
            String src = "/sdcard/AskForMan/myImage/myImage" + i + ".jpg";
            String dst = "/sdcard/AskForMan/myImage/myImage" + (i - 1) + ".jpg";
            if (imagePathList.remove(src)) {
                new File(src).renameTo(new File(dst));
                imagePathList.add(dst);
            }
        }
    }

    // 显示年龄对话框
    private String showChooseDialog() {

        // Builds 16 day entries followed by 109 year entries (1 to 109), 125 items in all, each a
        // number followed by the age_Day or age_year string.
        ageArray = new ArrayList();
        for (int i = 1; i <= 16; i++) {
            ageArray.add(i + getString(R.string.age_Day));
        }
        for (int i = 1; i < 110; i++) {
            ageArray.add(i + getString(R.string.age_year));
        }
        String[] DLG_ITEMS = (String[]) ageArray.toArray(new String[0]);
        // Item taps go to AskQuestionDialogListener, and dismissal and cancellation go to their
        // own listeners, all constructed with this activity.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.age_select)
                .setItems(DLG_ITEMS, new AskQuestionDialogListener(this))
                .show();
        dialog.setOnDismissListener(new AskQuestionDismissListener(this));
        dialog.setOnCancelListener(new AskQuestionCancelListener(this));
        ListView dialogListView = dialog.getListView();
        // Scrolls to index 40; indexes 0 to 15 are the day entries, so index 40 is the 25th year
        // entry.
        dialogListView.setSelection(40);
        // Always returns null; the chosen age is handled by the listeners, not by this return
        // value.
        return null;
    }


    private void showItemDialog() {

		// Opens the photo source dialog only while at least one slot is empty, that is, with fewer
		// than three photos. The button listeners are replaced on every opening; both buttons come
		// from dialogView, inflated once in onCreate.
		if (isPhotoView1Empty || isPhotoView2Empty || isPhotoView3Empty) {
			photoDialog.show();
			dialogConfirmButton.setOnClickListener(new TakePhotoClickListener(this));
			dialogCancelButton.setOnClickListener(new ImagePickerClickListener(this));
		}
    }

    private void showExitDialog() {
        // The confirm button runs ClearImagesDialogListener; the neutral cancel button only
        // dismisses, leaving the form and photos as they are.
        msgDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.confirm, new ClearImagesDialogListener(this))
                .setNeutralButton(R.string.cancel, null).show();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(questionEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 提交成功后清除照片和草稿
    void onSubmitSuccess() {
        // Records the submit statistics, deletes the three photo files, and clears both the
        // question text and the stored details draft.
        if (imagePathList != null) {
            StatService.onEvent(this, "AskquestionClick", getString(R.string.stat_submit_photo));
        }
        if (!islogined) {
            StatService.onEvent(this, "AskquestionClick", getString(R.string.stat_submit_not_login));
        }
        new File("/sdcard/AskForMan/myImage/myImage1.jpg").delete();
        new File("/sdcard/AskForMan/myImage/myImage2.jpg").delete();
        new File("/sdcard/AskForMan/myImage/myImage3.jpg").delete();
        questionEdit.setText("");
        SharedPreferences.Editor editor = getSharedPreferences(prefname,
                MODE_PRIVATE).edit();
        // Only details is blanked; the sex and age written by onStop stay in the preferences for
        // the next form.
        editor.putString("details", "");
        editor.commit();
        StatService.onEvent(this, "AskquestionClick", "成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera or picker, skip all photo
        // handling.
        if (resultCode == RESULT_OK) {
            FileOutputStream out = null;
            switch (requestCode) {
                case 1010:
                    try {
                    	// Request 1010 reads the file at tempfile back. The whole branch sits
                    	// inside a catch of Exception, so a null bitmap from an unreadable file
                    	// throws at its first dereference, before the path and bitmap are added,
                    	// and photoList, imagePathList and the slots stay unchanged.
                    	showBitmap = loadimage(new File(tempfile.getAbsolutePath()));
                        // 获取现在旋转的角度
                        int degree = 0;
                        try {
                            ExifInterface exifInterface=new ExifInterface(tempfile.getAbsolutePath());
                            // Orientation values other than the three rotations, including the
                            // default -1 when the tag is missing, leave degree at 0 and the bitmap
                            // unrotated.
                            int orienta=exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

                            if(orienta==ExifInterface.ORIENTATION_ROTATE_90){
                                degree = 90;
                            }else if (orienta==ExifInterface.ORIENTATION_ROTATE_180){
                                degree = 180;
                            }else if(orienta==ExifInterface.ORIENTATION_ROTATE_270){
                                degree = 270;
                            }

                            if (degree != 0) {
                                // 旋转图片
                                Matrix m = new Matrix();
                                m.postRotate(degree);
                                // createBitmap with the rotation matrix returns a new bitmap whose
                                // width and height are swapped for 90 and 270 degrees; filter true
                                // smooths the resampling.
                                showBitmap = Bitmap.createBitmap(showBitmap, 0, 0,
                                        showBitmap.getWidth(),showBitmap.getHeight(), m, true);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // 根据拍摄顺序将bitmap存入本地
                        if (isPhotoView1Empty) {
                            try {
                                out = new FileOutputStream(
                                        "/sdcard/AskForMan/myImage/myImage1.jpg");
                                showBitmap.compress(Bitmap.CompressFormat.JPEG, 70,
                                        out);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                if (out != null) {
                                    try {
                                        out.flush();
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The path and bitmap are added after the stream is closed, and
                            // updatePhotos then recomputes the flags so the next result goes to
                            // the following slot.
                            imagePathList
                                    .add("/sdcard/AskForMan/myImage/myImage1.jpg");
                            photoList.add(showBitmap);
                            updatePhotos();
                            photoView1.setBackgroundResource(R.color.corners_bg_image);

                        } else if (isPhotoView2Empty) {
                            try {
                                out = new FileOutputStream(
                                        "/sdcard/AskForMan/myImage/myImage2.jpg");
                                showBitmap.compress(Bitmap.CompressFormat.JPEG, 70,
                                        out);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                if (out != null) {
                                    try {
                                        out.flush();
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            imagePathList
                                    .add("/sdcard/AskForMan/myImage/myImage2.jpg");
                            photoList.add(showBitmap);
                            updatePhotos();
                            photoView2.setBackgroundResource(R.color.corners_bg_image);
                        } else if (isPhotoView3Empty) {
                            try {
                                out = new FileOutputStream(
                                        "/sdcard/AskForMan/myImage/myImage3.jpg");
                                showBitmap.compress(Bitmap.CompressFormat.JPEG, 70,
                                        out);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                if (out != null) {
                                    try {
                                        out.flush();
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            imagePathList
                                    .add("/sdcard/AskForMan/myImage/myImage3.jpg");
                            photoList.add(showBitmap);
                            updatePhotos();
                            photoView3.setBackgroundResource(R.color.corners_bg_image);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1020:
                    // Request 1020 turns the returned URI into a file path. File URIs use their
                    // path directly, content URIs look up the DATA column, and any other scheme
                    // leaves without adding a photo.
                    if (data != null) {
                        Uri uri = data.getData();
                        String scheme = uri.getScheme();
                        String path = "";
                        if(scheme.equalsIgnoreCase("file")){
                        	isFileUri = true;
                        	path = uri.getPath();
                        	showBitmap = loadimage(new File(path));
                        }else if(scheme.equalsIgnoreCase("content"))
                        {
                            // 从数据库中查找图片的路径和方向
                            cursor = getContentResolver().query(uri, null,
                                    null, null, null);
                    		isFileUri = false;
                            if (cursor == null) {
                                // This break leaves the switch, so a failed query adds nothing.
                                break;
                            }
                            cursor.moveToFirst();
                            // The DATA column is read as the file path; the query
                            // asks for every column.
                            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                        	// A missing DATA value gives a null bitmap, and the check below turns
                        	// that into an exit without adding a photo.
                        	showBitmap = path == null ? null : loadimage(new File(path));
                        }else{
                        	showBitmap = null;
                            break;
                        }
                        if (showBitmap == null) {
                            break;
                        }

                        // Uses the same first-empty-slot choice as request 1010, but for content
                        // URIs the rotation comes from MediaStore instead of EXIF.
                        if (isPhotoView1Empty) {
                            try {
                                out = new FileOutputStream(
                                        "/sdcard/AskForMan/myImage/myImage1.jpg");
                                // Here compress runs after the MediaStore rotation, so the
                                // written file and photoList hold the same rotated bitmap.
                                
                                if (!isFileUri) {
                                    // 获取现在旋转的角度
                                    int screenRotate = 0;
                                    // 从数据库中查找图片的方向
                                    String farientation = cursor
                                            .getString(cursor
                                                    .getColumnIndex(MediaStore.Images.Media.ORIENTATION));
                                    // An empty, null or non-numeric orientation counts as 0.
                                    if (farientation != null
                                            && !"".equals(farientation)) {
                                        try {
                                            screenRotate = Integer
                                                    .parseInt(farientation);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // A parsed value such as "90" becomes 90 and rotates the
                                    // bitmap by that many degrees; setRotate replaces any earlier
                                    // transform in the matrix.
                                    if (screenRotate != 0) {
                                        // 旋转图片
                                        Matrix m = new Matrix();
                                        int width = showBitmap.getWidth();
                                        int height = showBitmap.getHeight();
                                        m.setRotate(screenRotate);
                                        showBitmap = Bitmap.createBitmap(
                                                showBitmap, 0, 0, width, height,
                                                m, true);
                                    }
                                    // The cursor is closed only here, inside the content-URI path,
                                    // after its last use.
                                    cursor.close();
                                }
                                showBitmap.compress(Bitmap.CompressFormat.JPEG, 70,
                                        out);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            imagePathList
                                    .add("/sdcard/AskForMan/myImage/myImage1.jpg");
                            photoList.add(showBitmap);
                            updatePhotos();
                            photoView1.setBackgroundResource(R.color.corners_bg_image);

                        } else if (isPhotoView2Empty) {
                            // Slots 2 and 3 repeat the slot 1 steps with their own file name and
                            // image view.
                            try {
                                out = new FileOutputStream(
                                        "/sdcard/AskForMan/myImage/myImage2.jpg");
                                if (!isFileUri) {
                                    // 获取现在旋转的角度
                                    int screenRotate = 0;
                                    // 从数据库中查找图片的方向
                                    String farientation = cursor
                                            .getString(cursor
                                                    .getColumnIndex(MediaStore.Images.Media.ORIENTATION));
                                    if (farientation != null
                                            && !"".equals(farientation)) {
                                        try {
                                            screenRotate = Integer
                                                    .parseInt(farientation);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (screenRotate != 0) {
                                        // 旋转图片
                                        Matrix m = new Matrix();
                                        int width = showBitmap.getWidth();
                                        int height = showBitmap.getHeight();
                                        m.setRotate(screenRotate);
                                        showBitmap = Bitmap.createBitmap(
                                                showBitmap, 0, 0, width, height,
                                                m, true);
                                    }
                                    cursor.close();
                                }
                                showBitmap.compress(Bitmap.CompressFormat.JPEG, 70,
                                        out);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            imagePathList
                                    .add("/sdcard/AskForMan/myImage/myImage2.jpg");
                            photoList.add(showBitmap);
                            updatePhotos();
                            photoView2.setBackgroundResource(R.color.corners_bg_image);
                        } else if (isPhotoView3Empty) {
                            try {
                                out = new FileOutputStream(
                                        "/sdcard/AskForMan/myImage/myImage3.jpg");
                                if (!isFileUri) {
                                    // 获取现在旋转的角度
                                    int screenRotate = 0;
                                    // 从数据库中查找图片的方向
                                    String farientation = cursor
                                            .getString(cursor
                                                    .getColumnIndex(MediaStore.Images.Media.ORIENTATION));
                                    if (farientation != null
                                            && !"".equals(farientation)) {
                                        try {
                                            screenRotate = Integer
                                                    .parseInt(farientation);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (screenRotate != 0) {
                                        // 旋转图片
                                        Matrix m = new Matrix();
                                        int width = showBitmap.getWidth();
                                        int height = showBitmap.getHeight();
                                        m.setRotate(screenRotate);
                                        showBitmap = Bitmap.createBitmap(
                                                showBitmap, 0, 0, width, height,
                                                m, true);
                                    }
                                    cursor.close();
                                }
                                showBitmap.compress(Bitmap.CompressFormat.JPEG, 70,
                                        out);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            imagePathList
                                    .add("/sdcard/AskForMan/myImage/myImage3.jpg");
                            photoList.add(showBitmap);
                            updatePhotos();
                            photoView3.setBackgroundResource(R.color.corners_bg_image);
                        }

                    }
                    break;
            }
        }
        // The superclass is called only when an Intent came back with the result.
        if(data!=null){
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * One switch dispatches every click by view id. Each gender case restyles both tabs so only
     * one shows the selected colors, then sets isMan.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            // The view held in femaleTab (askquestionHisTabId) sets isMan to true; the three ids
            // in the next case set it to false.
            case R.id.askquestionHisTabId:
                hideKeyboard();
            femaleTab.setBackgroundColor(getResources().getColor(
                    R.color.backgound_gray));
            femaleIcon.setBackgroundResource(R.drawable.woman_pressed);
            femaleLabel.setTextColor(getResources().getColor(R.color.black));
            maleTab.setBackgroundColor(getResources().getColor(
                    R.color.mybaby_text_blue));
            maleIcon.setBackgroundResource(R.drawable.man_normal);
            maleLabel.setTextColor(getResources().getColor(R.color.white));
            isMan = true;

            break;

            case R.id.askquestionHerTabId:
            case R.id.askquestionmaleTabId:
            case R.id.askquestionfemaleTabText:

                hideKeyboard();

            maleTab.setBackgroundColor(getResources().getColor(
                    R.color.backgound_gray));
            maleIcon.setBackgroundResource(R.drawable.man_pressed);
            maleLabel.setTextColor(getResources().getColor(R.color.black));
            femaleTab.setBackgroundColor(getResources().getColor(
                    R.color.mybaby_text_blue));
            femaleIcon.setBackgroundResource(R.drawable.woman_normal);
            femaleLabel.setTextColor(getResources().getColor(R.color.white));
            isMan = false;

            break;

		// Disables ageText while the age dialog is open and gives the age row the highlight color.
		case R.id.askquestionagentryText:
		case R.id.askquestionagentryId:
			ageText.setEnabled(false);
			// 隐藏键盘
			hideKeyboard();
			showChooseDialog();
			ageRow.setBackgroundColor(getResources().getColor(
					R.color.mybaby_text_blue));
			break;

		// All three photo views open the same dialog; updatePhotos disables filled slots, so only
		// the next empty slot responds to taps.
		case R.id.photo_one_id:
			showItemDialog();
			break;
		case R.id.photo_two_id:
			showItemDialog();
			break;
		case R.id.photo_three_id:
			showItemDialog();
			break;
		// The back layout only hides the keyboard; the back key itself is handled in onKeyDown.
		case R.id.askQuestionBackLayout:
			// 隐藏键盘
			hideKeyboard();
			break;
        // 关闭按钮
        case R.id.askquestioncloseId:
			// 隐藏键盘
			hideKeyboard();
			// In a logged-out session, an empty question deletes the photo files, clears the form
			// and finishes at once, while typed text brings up the exit dialog. Other sessions
			// delete the photo files and finish without asking; their text, sex and age are then
			// saved by onStop when its login condition holds.
			UserSession.ensureLoaded();
			if(UserSession.isLoggedOut()){
	        	if (questionEdit.getText().toString().equals("") || questionEdit.getText().toString() == null) {
	                // 删除拍摄的照片
	            	File picture1 = new File("/sdcard/AskForMan/myImage/myImage1.jpg");
	        		picture1.delete();
	        		File picture2 = new File("/sdcard/AskForMan/myImage/myImage2.jpg");
	        		picture2.delete();
	        		File picture3 = new File("/sdcard/AskForMan/myImage/myImage3.jpg");
	        		picture3.delete();

	                ageText.setText("");
	                isAgeValid = false;
	                questionEdit.setText("");
	                finish();
	            }
	            else {
	                showExitDialog();
	            }
			}
			else{
				File picture1 = new File("/sdcard/AskForMan/myImage/myImage1.jpg");
				picture1.delete();
				File picture2 = new File("/sdcard/AskForMan/myImage/myImage2.jpg");
				picture2.delete();
				File picture3 = new File("/sdcard/AskForMan/myImage/myImage3.jpg");
				picture3.delete();
				finish();
			}

			break;


			// 照片删除按钮
			case R.id.photoDeletetMap1:
				// The file, path and bitmap for this slot are removed together. Later photos shift
				// down in photoList, their files and paths with them, and the next add uses the first
				// empty slot computed from the new size.
				File picture1 = new File("/sdcard/AskForMan/myImage/myImage1.jpg");
				picture1.delete();
				imagePathList.remove("/sdcard/AskForMan/myImage/myImage1.jpg");
				// remove(int) removes by position, so slot 1's bitmap is dropped and any later
				// bitmaps shift down one index.
				photoList.remove(0);
				renumberImageFiles(1);
				updatePhotos();
				break;
			case R.id.photoDeletetMap2:
				File picture2 = new File("/sdcard/AskForMan/myImage/myImage2.jpg");
				picture2.delete();
				imagePathList.remove("/sdcard/AskForMan/myImage/myImage2.jpg");
				photoList.remove(1);
				renumberImageFiles(2);
				updatePhotos();
				break;
			// The last slot has nothing after it, so no renumbering is needed.
			case R.id.photoDeletetMap3:
				File picture3 = new File("/sdcard/AskForMan/myImage/myImage3.jpg");
				picture3.delete();
				imagePathList.remove("/sdcard/AskForMan/myImage/myImage3.jpg");
				photoList.remove(2);
				updatePhotos();
				break;

        // 提交按钮的id
        case R.id.askquestionSubmitLayoutId:
            hintText.getText().toString();
        // Checks run in order and stop at the first failure: empty text, fewer than 10 characters
        // after trimming, then no valid age. Three spaces are not empty, so they pass the first
        // check and fail the second with a trimmed length of 0.
        boolean canSub = true;
         if (questionEdit.getText().toString().equals("")) {
            // The prompt appears only while questionEdit has focus, but canSub is cleared either
            // way, so submission is blocked even when no dialog shows.
            if(questionEdit.isFocused()){
            	// 弹出提示信息。
            	
             msgDialog = new AlertDialog.Builder(this)
                     .setTitle(R.string.prompt
                     )
                     .setMessage(R.string.input_consult_title
                     )
                     
                     .setPositiveButton(R.string.confirm,
                             new FocusTextOnOkListener(this))
                     // 主动取消监听事件
                     .setOnCancelListener(new FocusOnCancelListener(this))
                      .show();
            }
             canSub = false;
        } else if (questionEdit.getText().toString().trim().length() < 10) {
                if(questionEdit.isFocused()){
                	// 描述少于10个字时的对话框提示信息。
                msgDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.warm_hint
                        )
                        .setMessage(R.string.exit_message_ten)
                        
                        .setPositiveButton(R.string.confirm,
                                new FocusTextOnClickListener(this))
                        .setOnCancelListener(
                                new FocusTextOnCancelListener(this)).show();
                }
                 canSub = false;

            } else if (!isAgeValid ) {
                // The age prompt is shown regardless of which view has focus.
                msgDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.btn_select_age)
                        .setMessage(R.string.age_vaild
                        )
                        .setPositiveButton(R.string.confirm, null).show();
                 canSub = false;

            }
        // The break inside the network check leaves the whole switch, so no task starts while
        // offline.
        if (canSub) {
            // 网络不可用，提示
            NetworkChecker nw = new NetworkChecker(this);
            boolean netable = nw.isNetworkAvailable();
            if (!netable) {
                Toast tselectphoto = Toast.makeText(getApplicationContext(),
                        R.string.label_newworkError, Toast.LENGTH_SHORT);
                tselectphoto.setGravity(Gravity.CENTER, 0, 0);
                tselectphoto.show();
                break;
            }

            // The submit view is disabled before the task starts, so further taps on it can't
            // start a second task.
            submitQuestion.setEnabled(false);
            // The task receives this activity and a byte argument of 0, and execute is passed one
            // empty string.
            task = new AskQuestionTask(this, (byte) 0);
            task.execute("");

            // 百度统计总共提交次数
            StatService.onEvent(this, "AskquestionClick", "提交次数");
        }
        break;

        }

    }

    /**
     * Registers with MyApplication, initializes ActivityHelper, wires the views, builds the photo
     * dialog, then restores the draft and the doctor data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_question_layout);
        MyApplication.getInstance().addActivity(this);
        ActivityHelper.init();
        questionEdit = (EditText) findViewById(R.id.question_editText);
        questionEdit.setOnClickListener(this);
        new TextViewSetter(this, R.id.askquestionTitleBarId, R.string.ask_question_title);
        askQuestionClose = findViewById(R.id.askquestioncloseId);
        askQuestionClose.setOnClickListener(this);
        submitQuestion = findViewById(R.id.askquestionSubmitLayoutId);
        submitQuestion.setOnClickListener(this);

        hintText = (TextView) findViewById(R.id.askquestionservicehintId);
        titleText = (TextView) findViewById(R.id.askDoctorTitleId);
        titleText.setVisibility(View.VISIBLE);
        // HideProgressRunnable is posted 5000 ms after creation; titleText is made visible just
        // before.
        new Handler().postDelayed(new HideProgressRunnable(this), 5000); 
        questionEdit = (EditText) findViewById(R.id.question_editText);
        countTextView = (TextView) findViewById(R.id.ask_question_count_textView);
        questionEdit.addTextChangedListener(new AskQuestionTextWatcher(this));

        // 性别tap
        femaleTab = findViewById(R.id.askquestionHisTabId);
        femaleTab.setOnClickListener(this);
        maleTab = findViewById(R.id.askquestionHerTabId);
        maleTab.setOnClickListener(this);

        femaleIcon = (ImageView) findViewById(R.id.askquestionHisPicId);
        maleIcon = (ImageView) findViewById(R.id.askquestionHerPicId);
        femaleLabel = (TextView) findViewById(R.id.askquestionHisText);
        maleLabel = (TextView) findViewById(R.id.askquestionHerText);

        askQuestionBack = findViewById(R.id.askQuestionBackLayout);
        askQuestionBack.setOnClickListener(this);

        // 选择年龄tap
        ageRow = findViewById(R.id.askquestionagentryId);
        ageRow.setOnClickListener(this);
        ageRow.setBackgroundColor(getResources().getColor(
                R.color.mybaby_text_blue));

        // 对话框
        dialogView = View.inflate(this, R.layout.popupview, null);

        // 图片加布局
        emptyHint=(TextView)findViewById(R.id.photo_text_id);
        photoView1 = (ImageView) findViewById(R.id.photo_one_id);
        photoView1.setOnClickListener(this);
        photoView2 = (ImageView) findViewById(R.id.photo_two_id);
        photoView2.setOnClickListener(this);
        photoView3 = (ImageView) findViewById(R.id.photo_three_id);
        photoView3.setOnClickListener(this);
        deleteView1=(ImageView)findViewById(R.id.photoDeletetMap1);
        deleteView1.setOnClickListener(this);
        deleteView2=(ImageView)findViewById(R.id.photoDeletetMap2);
        deleteView2.setOnClickListener(this);
        deleteView3=(ImageView)findViewById(R.id.photoDeletetMap3);
        deleteView3.setOnClickListener(this);
        photoLayout1=(RelativeLayout)findViewById(R.id.photo_layout1);
        photoLayout2=(RelativeLayout)findViewById(R.id.photo_layout2);
        photoLayout3=(RelativeLayout)findViewById(R.id.photo_layout3);
        // 确认按钮
        dialogConfirmButton = (Button) dialogView.findViewById(R.id.picksourceoffromcamera);

        // 取消按钮
        dialogCancelButton = (Button) dialogView.findViewById(R.id.picksourcefromalbum);
        // 年龄条目
        ageText = (TextView) findViewById(R.id.askquestionagentryText);

        // 显示图片对话框
        photoDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setTitle(R.string.upload_photos

                ).create();

        // Appending the user id gives each saved-password or auto-login user a separate
        // preferences file. It has to happen before the read below and before onStop or
        // onSubmitSuccess use prefname.
        UserSession.ensureLoaded();
        if(UserSession.isSavePasswordLogin() || UserSession.isAutoLogin()) {
        	prefname = prefname + UserSession.getUserId();
        }
        UserSession.ensureLoaded();
        if (UserSession.isSavePasswordLogin() || UserSession.isAutoLogin()) {
            // 获取SharedPreferences值
        	
            SharedPreferences pref = getSharedPreferences(prefname,
                    MODE_PRIVATE);
            // Restores the draft written by onStop. A sex of 1 selects isMan = false; any other
            // value, including the default 0 when no draft exists, selects isMan = true.
            String edit = pref.getString("details", null);
            age = pref.getString("age", null);

            int sex = pref.getInt("sex", 0);
            if (sex == 1) {
                maleTab.setBackgroundColor(getResources().getColor(
                        R.color.backgound_gray));
                maleIcon.setBackgroundResource(R.drawable.man_pressed);
                maleLabel.setTextColor(getResources().getColor(R.color.black));
                femaleTab.setBackgroundColor(getResources().getColor(
                        R.color.mybaby_text_blue));
                femaleIcon.setBackgroundResource(R.drawable.woman_normal);
                femaleLabel.setTextColor(getResources().getColor(R.color.white));
                isMan = false;
            } else {
                femaleTab.setBackgroundColor(getResources().getColor(
                        R.color.backgound_gray));
                femaleIcon.setBackgroundResource(R.drawable.woman_pressed);
                femaleLabel.setTextColor(getResources().getColor(
                        R.color.black));
                maleTab.setBackgroundColor(getResources().getColor(
                        R.color.mybaby_text_blue));
                maleIcon.setBackgroundResource(R.drawable.man_normal);
                maleLabel.setTextColor(getResources().getColor(R.color.white));

                ageRow.setBackgroundColor(getResources().getColor(
                        R.color.mybaby_text_blue));
                isMan = true;
            }
            pref.getString("phedit", null);
            if (edit != null) {
                edit = edit.trim();

            }
            // A missing draft leaves edit null, and setText(null) shows an empty field.
            questionEdit.setText(edit);
            ageText.setText(age);
            // isAgeValid is set only for a restored, non-empty age, so submit accepts a saved age
            // without the dialog being reopened.
            if (age != null && !age.equals("")) {
                isAgeValid = true;
            }

        }
        // The doctor fields are filled only when locationStore has a location; otherwise they keep
        // their defaults (null strings, 0.0 times).
        hasDoctor = ActivityHelper.locationStore.isLocated();
        if (hasDoctor) {

            // Copies the schedule and doctor fields from the located ExpertDetail into this
            // activity's fields.
            ExpertDetail expertDetail = ActivityHelper.locationStore.getPositionInfo();
            startTime = expertDetail.getStartTime();
            endTime = expertDetail.getEndTime();
            didId = expertDetail.getDoctorId();
            didName = expertDetail.getDoctorName();
            hosName = expertDetail.getHospital();
            dePartment = expertDetail.getDepartment();
            didTitle = expertDetail.getTitle();
        }

    }

    /**
     * Back follows the same rules as the close button and returns true, so the default back
     * handling does not also run; all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 未登录时询问是保存还是清除
        	UserSession.ensureLoaded();
        	if(UserSession.isLoggedOut()){
            if (questionEdit.getText().toString().equals("") || questionEdit.getText().toString() == null) {
                // 删除拍摄的照片
            	File picture1 = new File("/sdcard/AskForMan/myImage/myImage1.jpg");
        		picture1.delete();
        		File picture2 = new File("/sdcard/AskForMan/myImage/myImage2.jpg");
        		picture2.delete();
        		File picture3 = new File("/sdcard/AskForMan/myImage/myImage3.jpg");
        		picture3.delete();

                ageText.setText("");
                isAgeValid = false;
                questionEdit.setText("");
                finish();
            }

            else {
                showExitDialog();
            }
        	}
        	else{
        		File picture1 = new File("/sdcard/AskForMan/myImage/myImage1.jpg");
    			picture1.delete();
    			File picture2 = new File("/sdcard/AskForMan/myImage/myImage2.jpg");
    			picture2.delete();
    			File picture3 = new File("/sdcard/AskForMan/myImage/myImage3.jpg");
    			picture3.delete();
    			finish();
        	}
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed tracks the foreground state between onResume and onPause, and the StatService
        // pause and resume calls are paired across the two callbacks.
        resumed = false;
        StatService.onPause(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        resumed = true;
        StatService.onResume(this);
    }



    @Override
    protected void onStop() {
        super.onStop();
        UserSession.ensureLoaded();
        // Saves the draft only for saved-password or auto-login sessions, the same condition
        // onCreate uses to restore it; sex is stored as 0 when isMan is true and 1 otherwise.
        if (UserSession.isSavePasswordLogin() || UserSession.isAutoLogin()) {
            // 存储草稿
            File file = new File("/sdcard/Ask/AskQuestionDatabase/");
            if (!file.exists()) {
                file.mkdirs();
            }

            SharedPreferences.Editor editor = getSharedPreferences(prefname,
                    MODE_PRIVATE).edit();
            String questionEditString = questionEdit.getText().toString();
            int gender = 0;
            if (isMan) {
                gender = 0;
            } else {
                gender = 1;
            }
            // Age is read from ageText, so the saved value is the displayed text, not the age
            // field.
            String age = ageText.getText().toString();
            editor.putString("details", questionEditString);
            editor.putInt("sex", gender);
            editor.putString("age", age);
            // commit writes synchronously, so the draft is stored before onStop returns.
            editor.commit();

        }

    }
    
    /**
     * Only forwards to the superclass; nothing here rebuilds the layout or changes state.
     */
    @Override
	  public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);

	 }

}
