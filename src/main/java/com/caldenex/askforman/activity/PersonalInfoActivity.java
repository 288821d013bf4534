/*
 * Shows and edits the signed-in user's avatar and nickname, starting from values read from
 * UserSession. The screen starts read-only. The edit button switches to an edit state that enables
 * the nickname field and the photo button. Pressing it again starts background tasks for a changed
 * nickname and a changed photo. Picked photos come back through onActivityResult, where
 * loadScaledBitmap downscales them; they are then rotated upright, written as a JPEG to a fixed
 * file and shown, which sets photoChanged. The back button and the back key compare the field with
 * oldNickname and check photoChanged to decide whether to ask before closing.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.mobstat.StatService;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.view.SelectPicPopupWindow;
import com.caldenex.askforman.R;
import com.caldenex.asklib.api.PushConnection;
import com.caldenex.asklib.util.LoadingDialog;
import com.caldenex.asklib.util.TextViewSetter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends Activity implements View.OnClickListener {
    /**
     * 头像ImageView
     */
    private ImageView avatarView;


    /**
     * 修改头像按钮，头像区域，弹出窗口的参照视图
     */
    private View changePhotoButton, photoContainer,popupAnchor;
    /**
     * 返回按钮，取消按钮
     */
    private View backButton, cancelButton;
    /**
     * 头像的bitmap
     */
    private Bitmap photoBitmap;
    /**
     * 选择图片的游标
     */
    Cursor galleryCursor;

    /**
     * Popup for choosing the photo source. It is rebuilt on every press of the change-photo
     * button, with popupListener as its click handler.
     */
    SelectPicPopupWindow picPopupWindow;
    /**
     * 原始的昵称
     */
    String oldNickname;
    /**
     * 头像的显示配置
     */
    DisplayImageOptions displayOptions;
    /**
     * 模式
     */
    private int pickMode = 1;


    /**
     * 保存图像的目录
     */
    File imageDir = new File("/sdcard/Ask/personalInfoImage/");

    /**
     * 头像的文件
     */
    File photoFile;
    /**
     * 选择的图片是否为file方式的Uri
     */
    private boolean fromFileScheme = false;
    /**
     * 图片加载对象
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /**
     * 图像加载监听器
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new DisplayFadeInImageListener((byte) 0);
    /**
     * Created in onCreate with this activity; no other code in this class reads it.
     */
    private PushConnection userSession;
    /**
     * 是否存活
     */
    private boolean resumed = false;
    /**
     * 是否为编辑状态
     */
    private boolean editing = false;
    /**
     * 图片是否修改
     */
    boolean photoChanged = false;
    /**
     * 昵称是否被保存
     */
    boolean nicknameSaved = false;
    /**
     * 昵称label
     */
    private TextView nicknameLabel;
    /**
     * 编辑框
     */
    EditText nicknameEdit;
    /**
     * 清除按钮
     */
    TextView clearButton;
    /**
     * 编辑按钮
     */
    private Button editButton;
    /**
     * 保存的bitmap
     */
    private Bitmap savedBitmap;
    /**
     * 箭头
     */
    private ImageView arrowView;

    /**
     * 加载圈
     */
    LoadingDialog loadingDialog = null;


    /**
     * Click handler given to the photo popup; it receives this activity when it is constructed.
     */
    private View.OnClickListener popupListener = new PersonalInfoPhotoPickListener(this);

    /**
     * 昵称监听
     */
    TextWatcher nicknameWatcher = new TextWatcher() {
        // Any edit to the nickname, including emptying it, shows the clear button again. The clear
        // button itself and exitEditMode hide it.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            clearButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 解码并缩放bitmap
     */
    private static Bitmap loadScaledBitmap(File f) {
        // Decodes in two passes. The first pass, with inJustDecodeBounds set, reads only the width
        // and height. The second decodes with a power-of-two sample size so the longer side ends
        // near 1000 pixels. Returns null when the file can't be opened or read, since the
        // IOException is caught here.
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream = new FileInputStream(f);
            BitmapFactory.decodeStream(stream, null, o);
            stream.close();

            int scale = 1;
            int size = 1000;
            // Images no larger than 100 pixels on both sides keep scale 1. Larger ones get 2
            // raised to round(log(1000/longest)/log(0.5)), which is round(log2(longest/1000)). A
            // 4000-pixel side gives 2^2 = 4, so about 1000 px; a 1500 side gives 2^1 = 2, so 750
            // px. A 500 side gives 2^-1 = 0.5, which the int cast turns into 0, and BitmapFactory
            // treats an inSampleSize of 1 or less as 1.
            if (o.outHeight > 100 || o.outWidth > 100) {
                scale = (int) Math.pow(
                        2,
                        (int) Math.round(Math.log(size
                                / (double) Math.max(o.outHeight, o.outWidth))
                                / Math.log(0.5)));
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // The stream from the bounds pass has been read and closed, so the file is opened
            // again for the real decode.
            stream = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(stream, null, o2);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 退出编辑模式
     */
    final void exitEditMode() {
        // Returns the screen to its read-only state, undoing what the edit branch of onClick sets.
        // Clearing nicknameSaved lets the next save start the update tasks again.
        editButton.setText(getString(R.string.edit));
        editing = false;
        nicknameSaved = false;
        nicknameEdit.setEnabled(false);
        nicknameLabel.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.GONE);
        arrowView.setVisibility(View.INVISIBLE);
        nicknameEdit.setGravity(Gravity.RIGHT);
        changePhotoButton.setClickable(false);
    }

    /**
     * 显示加载圈
     */
    static void showProgressDialog(PersonalInfoActivity activity) {
        // The dialog is created once and reused until dismissProgressDialog clears it, so repeated
        // calls show the same dialog instead of stacking new ones.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.show(activity);
        }
        activity.loadingDialog.show();
    }

    /**
     * 关闭加载圈
     */
    static void dismissProgressDialog(PersonalInfoActivity activity) {
        if (activity.loadingDialog != null) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            // Dropping the reference makes the next showProgressDialog create a fresh dialog.
            activity.loadingDialog = null;
        }
    }

    /**
     * 标记昵称已保存
     */
    static boolean markNicknameSaved(PersonalInfoActivity activity) {
        // Always returns true after setting the flag that makes the save branch of onClick skip
        // starting the update tasks.
        activity.nicknameSaved = true;
        return true;
    }

    /**
     * 清除头像修改标记
     */
    static boolean resetPhotoChanged(PersonalInfoActivity activity) {
        // Always returns false after clearing the flag, so the back checks no longer count the
        // photo as unsaved.
        activity.photoChanged = false;
        return false;
    }


    static void refreshPhotoView(PersonalInfoActivity activity) {
        // Reloads the avatar from the URL now held in UserSession, with the same options and
        // listener as onCreate.
        activity.imageLoader.displayImage(UserSession.getPhoto(), activity.avatarView, activity.displayOptions, activity.imageListener);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; any other result code leaves the current avatar and
        // photoChanged untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1010 reads the image from photoFile. Any exception in this branch is
                // caught at its end, including photoFile being null or a failed decode. In that
                // case the avatar, savedBitmap and photoChanged are left as they were.
                case 1010:
                    try {
                        photoBitmap = loadScaledBitmap(new File(photoFile.getAbsolutePath()));

                        try {
                            ExifInterface exifInterface = new ExifInterface(photoFile.getAbsolutePath());
                            // A missing orientation tag yields -1, which matches none of the
                            // rotations, so the bitmap is kept as decoded.
                            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

                            int angle = 0;
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                angle = 90;
                            }
                            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                angle = 180;
                            }
                            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                angle = 270;
                            }
                            if(angle != 0){
                                Matrix matrix = new Matrix();
                                matrix.postRotate(angle);

                                // Builds a rotated copy. With ROTATE_90, a 750x1000 decode becomes
                                // 1000x750.
                                photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
                            }
                        } catch (IOException ep) {
                            ep.printStackTrace();
                        }
                        FileOutputStream out = null;
                        try {
                            // Writes the upright bitmap as a JPEG at quality 70 to a fixed path,
                            // replacing the previous file. A FileNotFoundException, such as when
                            // the directory is absent, is logged and the avatar is still updated.
                            out = new FileOutputStream("/sdcard/Ask/personalInfoImage/personalinfophoto.jpg");
                            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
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
                        // savedBitmap keeps the processed image. photoChanged makes the save
                        // branch of onClick start the photo upload task and makes back ask before
                        // closing.
                        avatarView.setImageBitmap(photoBitmap);
                        savedBitmap = photoBitmap;
                        photoChanged = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Request 1020 takes the picked image's Uri from the result Intent; with no Intent
                // nothing changes.
                case 1020:

                    if (data != null) {
                        final Uri uri = data.getData();
                        final String scheme = uri.getScheme();
                        // A file Uri is decoded straight from its path. The flag records that no
                        // cursor is open, which decides below whether one must be closed.
                        if (scheme.equalsIgnoreCase("file")) {
                            fromFileScheme = true;
                            File f = new File(uri.getPath());
                            photoBitmap = loadScaledBitmap(f);
                        } else if (scheme.equalsIgnoreCase("content")) {
                            // For a content Uri, the MediaStore DATA column of the first row gives
                            // the file path. A null cursor, a missing column or a null path ends
                            // the branch without a change.
                            galleryCursor = getContentResolver().query(uri, null, null, null, null);
                            fromFileScheme = false;
                            if (galleryCursor == null) break;
                            galleryCursor.moveToFirst();
                            int dataIndex = galleryCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            String path = dataIndex < 0 ? null : galleryCursor.getString(dataIndex);
                            if (path == null) { galleryCursor.close(); break; }
                            File f = new File(path);

                            photoBitmap = loadScaledBitmap(f);

                        } else {
                            // Uris with any other scheme are ignored.
                            photoBitmap = null;
                            break;
                        }
                        // A failed decode leaves the current avatar in place; the cursor from the
                        // content case is closed first.
                        if (photoBitmap == null) {
                            if (!fromFileScheme) galleryCursor.close();
                            break;
                        }
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream("/sdcard/Ask/personalInfoImage/personalinfophoto.jpg");
                            if (!fromFileScheme) {
                                // For content picks, MediaStore's ORIENTATION column gives the
                                // rotation in degrees, and null or empty counts as 0. It is read
                                // from the same cursor row before the cursor is closed below.
                                String str = galleryCursor.getString(galleryCursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
                                int	rotation = (str == null || "".equals(str)) ? 0 : Integer.parseInt(str);
                                if (rotation != 0) {
                                    Matrix matrix = new Matrix();
                                    int width = photoBitmap.getWidth();
                                    int height = photoBitmap.getHeight();
                                    //设置旋转角度
                                    matrix.setRotate(rotation);
                                    //生成新的Bitmap
                                    photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, width, height, matrix, true);
                                }
                                galleryCursor.close();
                            }
                            // Uses the same fixed JPEG file and quality as request 1010.
                            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        avatarView.setImageBitmap(photoBitmap);
                        savedBitmap = photoBitmap;
                        photoChanged = true;
                    }
                    break;
            }
        }
        // The superclass only receives the result when an Intent came back.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the popup at the bottom of centerView and resets pickMode to 1 each time. The
            // button only reacts after edit mode has made it clickable.
            case R.id.bt_change_photo:
            	popupAnchor.setVisibility(View.VISIBLE);
            	pickMode = 1;
            	picPopupWindow = new SelectPicPopupWindow(PersonalInfoActivity.this, popupListener);
                picPopupWindow.showAtLocation((View) findViewById(R.id.centerView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.bt_back:
                // Closes at once when the field still equals oldNickname and no photo was picked;
                // otherwise it asks first.
                if (nicknameEdit.getText().toString().equals(oldNickname) && !photoChanged) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 2);
                    // 隐藏软键盘
                    finish();
                } else {
                	// 隐藏软键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 2);
                    // The button labelled confirm is registered as the negative button and
                    // finishes the activity. The one labelled cancel only closes the dialog.
                    new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_title_hint)).setMessage("您还未保存修改的信息,确定要退出吗?").setNegativeButton("确认", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setPositiveButton("取消", null).show();
                }
                break;
            case R.id.iv_clear:
                // Clearing the text fires nicknameWatcher, which shows the clear button, so it has
                // to be hidden after the text is set.
                nicknameEdit.setText("");
                clearButton.setVisibility(View.GONE);
                break;
            case R.id.bt_edit:
                // In edit mode the button saves. An empty nickname only shows a toast and keeps
                // edit mode.
                if (editing) {
                	Log.e("oldNickname", oldNickname);
                    if(nicknameEdit.getText().toString().equals("")){
                    	Toast.makeText(PersonalInfoActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();

                    }else{
                    	// Each task starts only for what changed: the nickname task when the text
                    	// differs from oldNickname, and the upload task when photoChanged is set.
                    	// exitEditMode runs right after starting them, without waiting for their
                    	// results.
                    	if (!nicknameSaved) {
                    		if(nicknameEdit!=null&&!nicknameEdit.getText().toString().equals(oldNickname)){
                    			new PersonalInfoNicknameTask(this, (byte) 0).execute("");
                    		}
                    		if (photoChanged) {
                    			new PersonalInfoPhotoUploadTask(this, (byte) 0).execute("");
                    		}
                    		exitEditMode();
                    	}
                    }
                } else {
                    // Outside edit mode, the button switches to edit mode, enabling the field, the
                    // clear button and the photo button.
                    editButton.setText(getString(R.string.save));
                    editing = true;
                    nicknameSaved = false;
                    changePhotoButton.setClickable(true);
                    nicknameLabel.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.VISIBLE);
                    nicknameEdit.setGravity(Gravity.LEFT);
                    nicknameEdit.setEnabled(true);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_info);

        userSession = new PushConnection(this);


        // The loading, empty-URL and failure states all fall back to the default avatar.
        displayOptions = new DisplayImageOptions.Builder().
                showImageOnLoading(R.drawable.default_avatar).
                showImageForEmptyUri(R.drawable.default_avatar).
                showImageOnFail(R.drawable.default_avatar).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        new TextViewSetter(this, R.id.bt_title, getString(R.string.personal_data));

        backButton = findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);

        cancelButton = findViewById(R.id.bt_cancel);
        cancelButton.setOnClickListener(this);


        changePhotoButton = findViewById(R.id.bt_change_photo);
        changePhotoButton.setOnClickListener(this);
        // Stays unclickable until the edit button enables it.
        changePhotoButton.setClickable(false);
        

        photoContainer = findViewById(R.id.fl_photo_container);
        popupAnchor = findViewById(R.id.centerView);

        avatarView = (ImageView) findViewById(R.id.iv_personal_avatar);

        // An empty stored photo URL shows the default avatar without starting a load.
        if (!UserSession.getPhoto().equals("")) {
            imageLoader.displayImage(UserSession.getPhoto(), avatarView, displayOptions, imageListener);
        } else {
            avatarView.setImageResource(R.drawable.default_avatar);
        }
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        nicknameLabel = (TextView) findViewById(R.id.tv_nickname_label);

        nicknameEdit = (EditText) findViewById(R.id.et_name);
        // The field shows at most the first 10 characters, while oldNickname keeps the full name.
        // For a 12-character name the field never equals oldNickname, so back asks before closing
        // and a save starts the nickname task.
        if ( UserSession.getNickName().length() > 10) {
        	nicknameEdit.setText( UserSession.getNickName().substring(0, 10));
        }else{
        	nicknameEdit.setText( UserSession.getNickName());
        }
        oldNickname = UserSession.getNickName();
        nicknameEdit.setEnabled(false);
        clearButton = (TextView) findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        // The watcher is added after the initial text is set, so filling the field above doesn't
        // fire it. clearButton is only assigned just before this line.
        nicknameEdit.addTextChangedListener(nicknameWatcher);
        editButton = (Button) findViewById(R.id.bt_edit);
        editButton.setOnClickListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back button and returns true so the key is
        // consumed. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (nicknameEdit.getText().toString().equals(oldNickname) && !photoChanged) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 2);
                // 隐藏软键盘
                finish();
            } else {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 2);
                // 隐藏软键盘
                new AlertDialog.Builder(this).setTitle("提示").setMessage("您还未保存修改的信息,确定要退出吗?").setNegativeButton("确认", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton("取消", null).show();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with StatService.onResume in onResume.
        StatService.onPause(this);
        // resumed is cleared here and set again in onResume.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        StatService.onResume(this);
    }

}
