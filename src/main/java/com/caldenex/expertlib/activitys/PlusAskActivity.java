/*
 * Collects a patient's ask form (name, address, phone, ID card number, illness and condition text)
 * plus up to three photos, checks it, and starts a submit task. Photos come from the camera
 * (request 1010) or a picker (request 1020). Each is decoded at reduced size, rotated upright,
 * shown in the first free of three slots and written as a JPEG to that slot's fixed path, which is
 * then added to photoPaths. The slot flags, the delete methods and the two photo layouts change
 * together, so the list shows only while a slot is filled. Form text is restored from per-user
 * SharedPreferences in onCreate and saved back in onStop, both only under saved-password or auto
 * login; onCreate binds every view that the other methods use, so it must run first.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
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
import com.caldenex.android.net.IdCard;
import com.caldenex.android.net.IdCardParser;
import com.caldenex.android.net.UserSession;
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
import java.util.ArrayList;
import java.util.Calendar;

public class PlusAskActivity extends Activity
		implements View.OnClickListener {

    /*
    Calendar 类是一个抽象类，它为特定瞬间与一组诸如 YEAR、MONTH、DAY_OF_MONTH、HOUR 等日历字段之间的转换提供了一些方法，
    并为操作日历字段（例如获得下星期的日期）提供了一些方法。瞬间可用毫秒值来表示，它是距历元（即格林威治标准时间 1970 年 1 月 1 日的 00:00:00.000，
    格里高利历）的偏移量。
     */
	Calendar calendar;

    /*
    警告对话框,警告对话框显示标题、图标(可选)、文字和按钮(可以有0个或多个),警告对话框的显示内容可以填充(除了标题上面的图标)
     */
	AlertDialog alertDialog;

	/*
    上次选择的时间
     */
	int birthYear, birthMonth, birthDay;

	/*
    表单填写信息
     */
	String sessionKey,
            toDate = "";

    /**
     * Start at -1, but onCreate always overwrites them from the "plus" preferences, where a
     * missing key gives 0.
     */
    long pdId = -1,
         plusId = -1,
         expId = -1;

    /**
     * Set in onCreate from the "plus" preferences key "docName", empty when that key is absent.
     */
    String docName = "";
	/*
    选择性别标识符
     */
	int sex = 1,
        purpose = 2;
	/*
    数据库文件名
     */
	private String databaseName = "PlusAskDatabase";

	/*
    表单中的编辑框
     */
	EditText nameEdit,
             idCardEdit,
             phoneEdit,
             addressEdit,
             illnessEdit,
             conditionEdit;

    /**
     * The tappable area that opens the photo source dialog; onClick shows the dialog only while a
     * slot is free.
     */
    private View  photoAddView;

	/**
	 * Disabled just before the submit task starts, so a second tap cannot start another task while
	 * it stays disabled.
	 */
	Button submitButton;

	/*
    拍照或者是从相册选择的图片路径
     */
	public static final String photoPath1 = Environment.getExternalStorageDirectory().getPath() + "/Ask/PlusaskImage/plusaskImage1.jpg",
			photoPath2 = Environment.getExternalStorageDirectory().getPath() + "/Ask/PlusaskImage/plusaskImage2.jpg",
			photoPath3 = Environment.getExternalStorageDirectory().getPath() + "/Ask/PlusaskImage/plusaskImage3.jpg";

	/*
    存储所有图片路径
     */
	ArrayList photoPaths=new ArrayList();

	/*
    图片目录，文件存储路径
     */
	File photoDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Ask/PlusaskImage/"),
         cameraPhotoFile;


	/**
	 * Inflated once in onCreate and reused as the content of photoChoiceDialog, so its two buttons
	 * keep the same objects across dialog shows.
	 */
	View photoChoiceView;
	AlertDialog photoChoiceDialog;
	/**
	 * True while a slot holds no photo; onActivityResult fills slots in the order 1, 2, 3 and
	 * clears the flag, and deletePhoto1 to deletePhoto3 set it back to true.
	 */
	boolean slot1Free = true,
			slot2Free = true,
			slot3Free = true;
	/**
	 * True between onResume and onStop; the two lifecycle methods are the only places here that
	 * set it.
	 */
	boolean resumed = false;

	/*
	三张图片及三个提示图标
	 */
	private ImageView photo1View,
	                  photo2View,
	                  photo3View,
                      helpIcon1,
	                  helpIcon2,
	                  helpIcon3;

	/**
	 * Containers for the three photo slots; GONE means the slot is empty, VISIBLE means it shows a
	 * photo.
	 */
	RelativeLayout photo1Layout,
			photo2Layout,
			photo3Layout;

	/*
    上传照片按钮
     */
	private Button cameraButton, albumButton;
	
	/**
	 * fromFileScheme records whether the last picked image came from a file URI, which decides
	 * whether a cursor exists to read orientation from and to close.
	 */
	private boolean idCardValid, 
			        fromFileScheme = false;
	
	/**
	 * Only one of these two is visible at a time: emptyPhotoLayout when all three slots are free,
	 * photoListLayout otherwise.
	 */
	LinearLayout photoListLayout,
	             emptyPhotoLayout;
	
	/**
	 * Saved to and restored from the per-user preferences; when both restore as empty, onCreate
	 * fills them from the stored location instead.
	 */
	String province, city;

    /*
    表单信息，包括姓名，性别，年龄，电话号码，身份证号码，患者症状描述，具体住址
     */
	SharedPreferences prefs;
	/**
	 * Shared by the content-URI branch of request 1020: opened by the query, read for the data and
	 * orientation columns, then closed in the same branch.
	 */
	Cursor cursor;
	TextView headerText;

	Handler handler = null;

	Drawable placeholderDrawable = null;
    /**
     * The ID card text as read at submit time; it is both checked by IdCardParser and used to
     * build the IdCard.
     */
    private String idCardNumber;

    /**
	 * 加载帮助提示框类
	 */
	LoadingDialog dialogHelper = null;

   /*
    按最长边约1000像素计算采样率并解码图片
     */
	private static Bitmap decodeScaledBitmap(File photo) {
		// Returns null if the file cannot be opened or decoded. Callers check for null before
		// using the bitmap.
		Bitmap bitmap = null;
		// Stays 1 for images no larger than 100 px on both sides, so they decode at full size.
		int scale = 1; // 为缩放比例
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
            /*
            如果设置为true，不获取图片，不分配内存，但会返回图片的高度宽度信息
            */
			options.inJustDecodeBounds = true;
			// First pass only fills outWidth and outHeight; the stream is closed and reopened
			// below because this pass has already consumed it.
			FileInputStream is = new FileInputStream(photo);
			BitmapFactory.decodeStream(is, null, options);
			is.close();

			// The exponent is log base 0.5 of 1000 over the longest side, rounded. Example: 4000
			// px gives log(0.25)/log(0.5) = 2, scale 4, about 1000 px; 1500 px gives 0.585,
			// rounded to 1, scale 2, 750 px. For sides under about 1400 px the rounded exponent is
			// 0 or negative, Math.pow gives 1 or a fraction, and the int cast turns 2^-1 = 0.5
			// into 0, which BitmapFactory treats as 1.
			if (options.outHeight > 100 || options.outWidth > 100) {
                /*
                    inSampleSize的作用就是缩放图片，接受一个整形参数，
                    表示缩放的倍数，如果是2 则表示缩小为原来的二分之一。
                    如果传入的值<=1就按照1来处理，且值为2的指数时，结果最准确
                 */
				scale = (int) Math.pow(
                        2.0D,
                        (int) Math.round(Math.log(1000D / (double) Math.max(
                                options.outHeight, options.outWidth))
                                / Math.log(0.5D)));
			}

			// A fresh Options object, so inJustDecodeBounds is false and this pass returns real
			// pixels.
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			is = new FileInputStream(photo);
			bitmap = BitmapFactory.decodeStream(is, null, o2);
			is.close();
		} catch (IOException e) {
			// FileNotFoundException is an IOException, so a missing file ends here and the method
			// returns null.
			e.printStackTrace();
		}
		return bitmap;
	}

	/*
	删除第一张图片
	 */
	void deletePhoto1() {
		// Removes the saved JPEG and its entry in photoPaths, so neither the file nor the list
		// still names this slot.
		new File(photoPath1).delete();
		photoPaths.remove(photoPath1);
		photo1Layout.setVisibility(View.GONE);
		slot1Free = true;
		// slot1Free was just set, so the result depends only on the other two slots. Example: with
		// slot 2 still filled the else branch runs and the list stays visible.
		if (slot1Free && slot2Free && slot3Free) {
			emptyPhotoLayout.setVisibility(View.VISIBLE);
			photoListLayout.setVisibility(View.GONE);
		} else {
			emptyPhotoLayout.setVisibility(View.GONE);
			photoListLayout.setVisibility(View.VISIBLE);
		}
	}

	/*
	删除第二张图片
	 */
	void deletePhoto2() {
		// Same steps as deletePhoto1, applied to the second slot's file, path, layout and flag.
		new File(photoPath2).delete();
		photoPaths.remove(photoPath2);
		photo2Layout.setVisibility(View.GONE);
		slot2Free = true;
		// slot2Free is now true, so the list hides only when slots 1 and 3 are also free.
		if (slot1Free && slot2Free && slot3Free) {
			emptyPhotoLayout.setVisibility(View.VISIBLE);
			photoListLayout.setVisibility(View.GONE);
		} else {
			emptyPhotoLayout.setVisibility(View.GONE);
			photoListLayout.setVisibility(View.VISIBLE);
		}
	}

	/*
	删除第三张图片
	 */
	void deletePhoto3() {
		// Same steps as deletePhoto1, applied to the third slot's file, path, layout and flag.
		new File(photoPath3).delete();
		photoPaths.remove(photoPath3);
		photo3Layout.setVisibility(View.GONE);
		slot3Free = true;
		// slot3Free is now true, so the empty layout shows only when slots 1 and 2 are also free.
		if (slot1Free && slot2Free && slot3Free) {
			emptyPhotoLayout.setVisibility(View.VISIBLE);
			photoListLayout.setVisibility(View.GONE);
		} else {
			emptyPhotoLayout.setVisibility(View.GONE);
			photoListLayout.setVisibility(View.VISIBLE);
		}
	}

	/*
	清空表单填写信息
	 */
	void clearForm() {
		// Clears the six text fields; the photo slots and photoPaths are left as they are.
		nameEdit.setText("");
		addressEdit.setText("");
		phoneEdit.setText("");
		idCardEdit.setText("");
		illnessEdit.setText("");
		conditionEdit.setText("");
		// Empty rather than null, so onStop still writes these keys and the next onCreate falls
		// back to the stored location for the address.
		province = "";
		city = "";
	}

	/*
	拍照或从相册选择图片返回时回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled camera or picker skips the switch and leaves every
        // slot unchanged.
        if (resultCode == -1)
            switch (requestCode) {
                // Camera result: the photo is read from the file named by cameraPhotoFile, not
                // from the returned intent.
                case 1010:
                    try {
                        Bitmap bitmap;
                        File toPhoto;
                        // Decodes a downscaled copy; the original camera file stays on disk as
                        // written.
                        bitmap = decodeScaledBitmap(new File(cameraPhotoFile.getAbsolutePath()));
                        // An unreadable or undecodable file leaves all slots and photoPaths
                        // untouched.
                        if (bitmap == null)
                            break;
                        try {
                            // Orientation comes from the EXIF data of the original file and is
                            // applied to the smaller decoded bitmap.
                            ExifInterface exif = new ExifInterface(cameraPhotoFile.getAbsolutePath());
                            int degree = 0;

                            /*
                            ExifInterface.ORIENTATION_*是一个标志位(int),是一张jpeg图片的解释方向,值为1,2...8.
                            有些拍照程序是当摄像角度发生90度倾斜时,设置EXIF标志位表示一个图片的方向.大多数程序只是简单的忽略设置EXIF标志位,
                            且只支持把图片在编辑软件中执行物理旋转
                             */
                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                            // Only the three pure rotations are handled; mirrored orientations and
                            // a missing tag (-1) keep degree 0.
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                degree = 90;
                            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                degree = 180;
                            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                degree = 270;
                            }
                            String tag = orientation + "_)6";

                            // createBitmap with the matrix yields a rotated copy; for 90 and 270
                            // its width and height are swapped.
                            if (degree != 0) {
                                Matrix m = new Matrix();
                                m.postRotate(degree);
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                        bitmap.getHeight(), m, true);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Picks the first free slot in order 1, 2, 3; when all three are filled
                        // the photo is decoded but not stored.
                        if (slot1Free) {
                            photo1Layout.setVisibility(View.VISIBLE);
                            photo1View.setImageBitmap(bitmap);
                            slot1Free = false;
                            // Overwrites any earlier file at the slot's fixed path; the JPEG is
                            // written at quality 70 from the rotated bitmap, so file and preview
                            // match.
                            toPhoto = new File(photoPath1);
                            FileOutputStream fos = null;
                            try {
                                try {
                                    fos = new FileOutputStream(toPhoto);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);

                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    photo1Layout.setVisibility(View.GONE);
                                    slot1Free = true;
                                    break;
                                }
                            } finally {
                                // Flush and close failures are only logged; the path is still
                                // recorded below.
                                try {
                                    if (fos != null) {
                                        fos.flush();
                                        fos.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Recorded only after a successful open; the layouts switch here
                            // because slot 1 is the only filled slot whose path is added together
                            // with the layout change.
                            photoPaths.add(photoPath1);
                            emptyPhotoLayout.setVisibility(View.GONE);
                            photoListLayout.setVisibility(View.VISIBLE);
                        } else if (slot2Free) {
                            photo2Layout.setVisibility(View.VISIBLE);
                            photo2View.setImageBitmap(bitmap);
                            slot2Free = false;
                            toPhoto = new File(photoPath2);
                            FileOutputStream fos = null;
                            try {
                                try {
                                    fos = new FileOutputStream(toPhoto);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    photo2Layout.setVisibility(View.GONE);
                                    slot2Free = true;
                                    break;
                                }
                            } finally {
                                try {
                                    if (fos != null) {
                                        fos.flush();
                                        fos.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // No layout toggle here, as slot 1 is filled whenever this branch
                            // runs.
                            photoPaths.add(photoPath2);
                        } else if (slot3Free) {
                            photo3Layout.setVisibility(View.VISIBLE);
                            photo3View.setImageBitmap(bitmap);
                            slot3Free = false;
                            toPhoto = new File(photoPath3);
                            FileOutputStream fos = null;
                            try {
                                try {
                                    fos = new FileOutputStream(toPhoto);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    photo3Layout.setVisibility(View.GONE);
                                    slot3Free = true;
                                    break;
                                }
                            } finally {
                                try {
                                    if (fos != null) {
                                        fos.flush();
                                        fos.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // After this add all three slots are filled and the photo source
                            // dialog no longer opens.
                            photoPaths.add(photoPath3);
                        }
                        break;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        break;
                    }

                // Picker result: the image location comes from the intent's data URI, so a null
                // intent or null URI does nothing.
                case 1020:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            Bitmap bitmap = null;
                            File toPhoto;
                            // Two URI forms are handled: "file" is decoded from its path directly;
                            // "content" is resolved through a query for the file path. Any other
                            // scheme stops here.
                            String scheme = uri.getScheme();
                            //接着需要从uri中得到数据
                            if (scheme.equalsIgnoreCase("file")) {
                                // Remembered for the slot branches below, which read the
                                // orientation column and close the cursor only when it is false.
                                fromFileScheme = true;
                                bitmap = decodeScaledBitmap(new File(uri.getPath()));
                            } else if (scheme.equalsIgnoreCase("content")) {
                                // Queries with a null projection, so every column the provider
                                // has, including DATA and ORIENTATION, is available.
                                cursor = this.getContentResolver().query(uri, null, null, null, null);
                                fromFileScheme = false;
                                if (cursor == null)
                                    break;
                                cursor.moveToFirst();
                                // The data column of the first row is taken as the image's file path.
                                int dataColumn = cursor.getColumnIndex(Media.DATA);
                                // A provider without a file path column cannot be decoded from a
                                // File, so the cursor is closed and the switch ends.
                                if (dataColumn < 0) {
                                    cursor.close();
                                    break;
                                }
                                bitmap = decodeScaledBitmap(new File(cursor.getString(dataColumn)));
                            } else
                                break;
                            // On a decode failure the cursor is closed only on the content path,
                            // the only path that opened one.
                            if (bitmap == null) {
                                if (!fromFileScheme)
                                    cursor.close();
                                break;
                            }
                            // Same first-free-slot order as the camera branch, with orientation
                            // taken from the query instead of EXIF.
                            if (slot1Free) {
                                photo1Layout.setVisibility(View.VISIBLE);
                                slot1Free = false;
                                toPhoto = new File(photoPath1);
                                try {
                                    FileOutputStream fos = new FileOutputStream(toPhoto);
                                    // Rotation comes from the MediaStore ORIENTATION column in
                                    // degrees; null, empty or non-numeric means 0. It runs before
                                    // compress, so the file written is rotated like the bitmap shown.
                                    if (!fromFileScheme) {
                                        // Read from the same first row the file path came from.
                                        String orientation = cursor
                                                .getString(cursor
                                                        .getColumnIndex(Media.ORIENTATION));
                                        int degree = 0;
                                        if (orientation != null
                                                && !"".equals(orientation)) {
                                            try {
                                                degree = Integer.parseInt(orientation);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Matrix m = null;
                                        // setRotate on a new Matrix has the same effect as
                                        // postRotate in the camera branch: a single rotation about
                                        // the origin, which createBitmap then brings back into
                                        // view.
                                        if (degree != 0) {
                                            m = new Matrix();
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            // 设置旋转角度
                                            m.setRotate(degree);
                                            // 重新绘制Bitmap
                                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
                                        }
                                        // The cursor is closed here once the orientation has been
                                        // read; no later step in this branch uses it.
                                        cursor.close();
                                    }
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Shows the rotated bitmap, the same one passed to compress above.
                                photo1View.setImageBitmap(bitmap);
                                photoPaths.add(photoPath1);
                                emptyPhotoLayout.setVisibility(View.GONE);
                                photoListLayout.setVisibility(View.VISIBLE);
                            } else if (slot2Free) {
                                photo2Layout.setVisibility(View.VISIBLE);
                                slot2Free = false;
                                toPhoto = new File(photoPath2);
                                try {
                                    FileOutputStream fos = new FileOutputStream(toPhoto);
                                    // Orientation is read only for content URIs; a file URI's
                                    // bitmap is stored as decoded.
                                    if (!fromFileScheme) {
                                        String orientation = cursor
                                                .getString(cursor
                                                        .getColumnIndex(Media.ORIENTATION));
                                        int degree = 0;
                                        if (orientation != null
                                                && !"".equals(orientation)) {
                                            try {
                                                degree = Integer.parseInt(orientation);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Matrix m = null;
                                        if (degree != 0) {
                                            m = new Matrix();
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            // 设置旋转角度
                                            m.setRotate(degree);
                                            // 重新绘制Bitmap
                                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
                                        }
                                        // Closes the cursor after orientation is read, as in the
                                        // slot 1 branch.
                                        cursor.close();
                                    }
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                photo2View.setImageBitmap(bitmap);
                                photoPaths.add(photoPath2);
                            } else if (slot3Free) {
                                photo3Layout.setVisibility(View.VISIBLE);
                                toPhoto = new File(photoPath3);
                                try {
                                    FileOutputStream fos = new FileOutputStream(toPhoto);
                                    // Same orientation lookup as the other slots, only for content
                                    // URIs.
                                    if (!fromFileScheme) {
                                        String orientation = cursor
                                                .getString(cursor
                                                        .getColumnIndex(Media.ORIENTATION));
                                        int degree = 0;
                                        if (orientation != null
                                                && !"".equals(orientation)) {
                                            try {
                                                degree = Integer.parseInt(orientation);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Matrix m = null;
                                        if (degree != 0) {
                                            m = new Matrix();
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            // 设置旋转角度
                                            m.setRotate(degree);
                                            // 重新绘制Bitmap
                                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
                                        }
                                        // Closes the cursor after orientation is read, as in the
                                        // other slots.
                                        cursor.close();
                                    }
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // After this all three slots are filled, so the add-photo tap no
                                // longer opens the dialog.
                                slot3Free = false;
                                photo3View.setImageBitmap(bitmap);
                                photoPaths.add(photoPath3);
                            }
                        }
                    }
                // Case 1020 runs on into this label when its branches finish; the break here just
                // ends the switch.
                default:
                    break;
            }
        // The superclass is called only when an intent came back; camera results returning no
        // intent end here without it.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
    }


	/*
    点击后分别回调
     */
	@Override
	public void onClick(View view) {
		/*
        提交按钮，用于提交表单填写信息
         */
        if (view.getId()==ExpertId.submit_button) {
			Boolean valid = true;
			// Validity is computed up front, but it is only consulted after the five text checks
			// pass.
			idCardNumber = idCardEdit.getText().toString();
			idCardValid =new IdCardParser().isValid(idCardNumber);
			// Checks run in a fixed order and only the first failure shows a dialog. The illness
			// text is compared untrimmed, so spaces alone pass; the condition text is trimmed, so
			// spaces alone fail.
			if (illnessEdit.getText().toString().equals("")) {
				alertDialog = new AlertDialog.Builder(this)
						.setTitle(StringRes.notice_title)
						.setMessage(getString(StringRes.illness_empty_message))
						.setPositiveButton(StringRes.ok,
								new PlusAskDismissNoticeListener(PlusAskActivity.this))
						.show();
				valid = false;
			} else if (conditionEdit.getText().toString().trim().equals("")) {
				alertDialog = new AlertDialog.Builder(this)
						.setTitle(StringRes.notice_title)
						.setMessage(getString(StringRes.condition_empty_message))
						.setPositiveButton(StringRes.ok,
								new PlusAskDismissListener(PlusAskActivity.this)).show();
				valid = false;
			} else if (nameEdit.getText().toString().equals("")) {
				alertDialog = new AlertDialog.Builder(this)
						.setTitle(StringRes.notice_title)
						.setMessage(getString(StringRes.name_empty_message))
						.setPositiveButton(StringRes.ok,
								new PlusAskNameEmptyDismissListener(PlusAskActivity.this)).show();
				valid = false;
			} else if (addressEdit.getText().toString().equals("")) {
				alertDialog = new AlertDialog.Builder(this)
						.setTitle(StringRes.notice_title)
						.setMessage(getString(StringRes.address_empty_message))
						.setPositiveButton(StringRes.ok,
								new PlusAskAddressEmptyDismissListener(PlusAskActivity.this)).show();
				valid = false;
			} else if (phoneEdit.getText().toString().length() < 11) {
				alertDialog = new AlertDialog.Builder(this)
						.setTitle(StringRes.notice_title)
						.setMessage(getString(StringRes.phone_invalid_message))
						.setPositiveButton(StringRes.ok,
								new PlusAskPhoneInvalidDismissListener(PlusAskActivity.this)).show();
				valid = false;
			} else if (!idCardValid) {
				alertDialog = new AlertDialog.Builder(this)
						.setTitle(StringRes.notice_title)
						.setMessage(getString(StringRes.id_card_invalid_message))
						.setPositiveButton(StringRes.ok,
								new PlusAskIdCardInvalidDismissListener(PlusAskActivity.this)).show();
				valid = false;
			}  else {
				/*
				表单信息填写校验通过，进行提交
				 */
                IdCard ic = new IdCard(idCardNumber);
                sex = ic.getGender();
                sessionKey = ic.getBirthday();
                // A logged-out user is sent to the login screen and nothing is submitted; the form
                // text stays in place.
                if (UserSession.isLoggedOut()) {
                    IntentLauncher.launchActivity(this,"Login_jump");
                } else {
                    // The button is disabled before execute, so the task starts at most once per
                    // enabled state of the button.
                    submitButton.setEnabled(false);
                    new PlusAskSubmitTask(this).execute("");
                }
                valid = true;
			}

		} else if (view.getId()==ExpertId.add_photo_view) {
			// Moves focus to the illness field before the dialog opens.
			illnessEdit.requestFocus();
			// With all three slots filled the tap does nothing, which caps the form at three
			// photos.
			if (slot1Free || slot2Free
					|| slot3Free) {
				photoChoiceDialog.show();
				// Replaces the listeners set in onCreate each time the dialog opens, so the camera
				// and album buttons are handled by these dedicated listeners.
				cameraButton
						.setOnClickListener(new CaptureImageClickListener(PlusAskActivity.this));
				albumButton
						.setOnClickListener(new PickImageClickListener(PlusAskActivity.this));
			}
		} else if (view.getId()==ExpertId.photo1_image) {
			// Disabling the image stops its later taps from reaching this method.
			photo1View.setEnabled(false);
		} else if (view.getId()==ExpertId.photo2_image) {
			photo2View.setEnabled(false);
		} else if (view.getId()==ExpertId.photo3_image) {
			photo3View.setEnabled(false);
		} else if (view.getId()==ExpertId.help_icon1) {
			// Each help icon shows the same prompt text, but with its own pair of OK and cancel
			// listeners.
			alertDialog = new AlertDialog.Builder(this)
					.setMessage(
							StringRes.photo_prompt_message)
					.setPositiveButton(StringRes.ok,
							new PlusAskRetryListener(PlusAskActivity.this))
					.setNeutralButton(StringRes.cancel,
							new PlusAskDismissAlertListener(PlusAskActivity.this)).show();
		} else if (view.getId()==ExpertId.help_icon2) {
			alertDialog = new AlertDialog.Builder(this)
					.setMessage(
							StringRes.photo_prompt_message)
					.setPositiveButton(StringRes.ok,
							new PlusAskCancelRetryListener(PlusAskActivity.this))
					.setNeutralButton(StringRes.cancel,
							new PlusAskDismissDialogListener(PlusAskActivity.this)).show();
		} else if (view.getId()==ExpertId.help_icon3) {
			alertDialog = new AlertDialog.Builder(this)
					.setMessage(
							StringRes.photo_prompt_message)
					.setPositiveButton(StringRes.ok,
							new PlusAskReloadListener(PlusAskActivity.this))
					.setNeutralButton(StringRes.cancel,
							new PlusAskDismissPromptListener(PlusAskActivity.this)).show();
		} // 选择城市
        else if (view.getId()==ExpertId.address_edit) {
			// The dismiss listener is given the dialog itself so it can read the chosen city from
			// it; cancel has a separate listener.
			CityPickerDialog cd = new CityPickerDialog(this);
			cd.show();
			cd.setOnDismissListener(new PlusAskCityPickerDismissListener(PlusAskActivity.this, cd));
			cd.setOnCancelListener(new PlusAskCancelListener(PlusAskActivity.this));

		} else if (view.getId()==ExpertId.back_button) {
			((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(this.illnessEdit.getWindowToken(), 2);
			finish();
		}
	}

	/**
	 * Only forwards to the superclass; the activity adds no handling of its own for configuration
	 * changes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(ExpertLayout.activity_plus_ask);
		// Registers the activity with ActivityHelper before any views are bound.
		ActivityHelper.addActivity(this);
		// Builds a per-user preferences name. Example: user id 42 gives "PlusAskDatabase42".
		// onCreate runs once per instance, so the suffix is added once.
		databaseName = databaseName + UserSession.getUserId();
		ActivityHelper.setCurrentPage("personalCenter");


		new ViewTextSetter(this, ExpertId.title_text,
				StringRes.plus_ask_title);
		findViewById(ExpertId.back_button).setOnClickListener(this);
		// The button is hidden but still takes up its space in the title bar.
		findViewById(ExpertId.title_right_button).setVisibility(View.INVISIBLE);
		// Mode 0 is MODE_PRIVATE; this is the file that onStop writes the form into.
		prefs = this.getSharedPreferences(databaseName, 0);
		// A separate shared "plus" file supplies the booking fields; missing keys give "" for text
		// and 0 for ids.
		SharedPreferences pref = this.getSharedPreferences("plus", 0);
		toDate = pref.getString("todate", "");
		pdId = pref.getLong("pdid", 0);
		plusId = pref.getLong("plusid", 0);
		expId = pref.getLong("expid", 0);
		docName = pref.getString("docName", "");

		submitButton = (Button) findViewById(ExpertId.submit_button);
		submitButton.setOnClickListener(this);

		addressEdit = (EditText) this.findViewById(ExpertId.address_edit);
		addressEdit.setOnClickListener(this);
		phoneEdit = (EditText) this.findViewById(ExpertId.phone_edit);
		// Strips the country prefix: "+8613800000000" becomes "13800000000", which passes the
		// 11-character check.
		if(new DeviceInfo(this).getPhoneNumber()!=null)
			phoneEdit.setText(new DeviceInfo(this).getPhoneNumber().replace("+86",""));
		phoneEdit.setOnClickListener(this);

		idCardEdit = (EditText) this.findViewById(ExpertId.id_card_edit);
		idCardEdit.setOnClickListener(this);
		
		illnessEdit = (EditText) this.findViewById(ExpertId.illness_edit);
		illnessEdit.setOnClickListener(this);
		// Watches every change to the illness text.
		illnessEdit.addTextChangedListener(new PlusAskSearchTextWatcher(PlusAskActivity.this));

		conditionEdit = (EditText) this.findViewById(ExpertId.condition_edit);
		conditionEdit.setOnClickListener(this);
		photoListLayout = (LinearLayout) this.findViewById(ExpertId.photo_list_layout);
		emptyPhotoLayout = (LinearLayout) this.findViewById(ExpertId.empty_photo_layout);
		nameEdit = (EditText) this.findViewById(ExpertId.name_edit);
		nameEdit.setOnClickListener(this);

		photo1View = (ImageView) this.findViewById(ExpertId.photo1_image);
		photo1View.setOnClickListener(this);

		photo2View = (ImageView) this.findViewById(ExpertId.photo2_image);
		photo2View.setOnClickListener(this);

		photo3View = (ImageView) this.findViewById(ExpertId.photo3_image);
		photo3View.setOnClickListener(this);

		/*
		提示帮助图标
		 */

		helpIcon1=(ImageView) this.findViewById(ExpertId.help_icon1);
		helpIcon1.setOnClickListener(this);

		helpIcon2=(ImageView) this.findViewById(ExpertId.help_icon2);
		helpIcon2.setOnClickListener(this);

		helpIcon3=(ImageView) this.findViewById(ExpertId.help_icon3);
		helpIcon3.setOnClickListener(this);


		photo1Layout = (RelativeLayout) findViewById(ExpertId.photo1_layout);
		photo2Layout = (RelativeLayout) findViewById(ExpertId.photo2_layout);
		photo3Layout = (RelativeLayout) findViewById(ExpertId.photo3_layout);
		headerText = (TextView)findViewById(ExpertId.header_text);
		// A local Handler runs HideViewRunnable once after 3000 ms; the field named handler is not
		// assigned here.
		final Handler handler = new Handler();
		handler.postDelayed(new HideViewRunnable(PlusAskActivity.this), 3000);
		photoAddView = findViewById(ExpertId.add_photo_view);
		photoAddView.setOnClickListener(this);

		// The choice dialog is built once and reused by every add-photo tap.
		photoChoiceView = View.inflate(this, ExpertLayout.dialog_photo_choice,
				null);
		cameraButton = (Button) photoChoiceView.findViewById(ExpertId.camera_button);
		cameraButton.setOnClickListener(this);
		albumButton = (Button) photoChoiceView.findViewById(ExpertId.album_button);
		albumButton.setOnClickListener(this);
		photoChoiceDialog = new AlertDialog.Builder(this).setView(photoChoiceView)
				.setTitle(StringRes.photo_choice_title)
				.create();


		//恢复已保存的联系人信息
		if (UserSession.isSavePasswordLogin()||UserSession.isAutoLogin()){
			String patienttext = prefs.getString("patienttext", null);
			String addresstext = prefs.getString("addresstext", null);
			String phoneNumtext = prefs.getString("phoneNumtext", null);
			String IDcardtext = prefs.getString("IDcardtext", null);
			String patientIlltext = prefs.getString("patientIlltext", null);
			String patientConditionEditext = prefs.getString("patientConditionEditext", null);

			province = prefs.getString("province", "");
			city = prefs.getString("city", "");

			// Both empty means nothing saved, or a value cleared by clearForm; the stored
			// location's ExpertDetail then supplies province from getDoctorId and city from
			// getDoctorName.
			if(province.equals("")&&city.equals("")){
				ExpertDetail ed=ActivityHelper.locationStore.getPositionInfo();
				province = ed.getDoctorId();
				city = ed.getDoctorName();
				addressEdit.setText(province + city);
			}else{
				addressEdit.setText(addresstext);
			}

			nameEdit.setText(patienttext);

			// A saved phone replaces the device number only when it is non-empty, so an empty save
			// keeps the prefilled value.
			if((phoneNumtext != null) && (!phoneNumtext.equals(""))){
				phoneEdit.setText(phoneNumtext);
			}

			idCardEdit.setText(IDcardtext);
			illnessEdit.setText(patientIlltext);
			conditionEdit.setText(patientConditionEditext);
		}

		// 初始化calendar为当前时间
		calendar = Calendar.getInstance();
		// Defaults to 1 January 1980; month 0 is January because Calendar months are zero-based.
		birthYear = 1980;
		birthMonth = 0;
		birthDay = 1;
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the StatService.onResume call below, so each visible period is reported.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared again in onStop, not onPause.
		resumed = true;
		StatService.onResume(this);
	}

	@Override
	protected void onStop() {
		// Saving in onStop keeps the form across leaving and re-entering the screen, under the
		// same login condition used in onCreate.
		super.onStop();
		resumed = false;

		if (UserSession.isSavePasswordLogin()||UserSession.isAutoLogin()){
			// Creates a directory on external storage; the form values themselves go into the
			// SharedPreferences file below.
			File saveDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Ask/PlusAskDatabase/");
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}
			// 保存界面数据
			SharedPreferences.Editor editor = prefs.edit();
			// Values are trimmed before saving, so leading or trailing spaces are not restored.
			String patienttext = nameEdit.getText().toString().trim();
			String addresstext = addressEdit.getText().toString().trim();
			String phoneNumtext = phoneEdit.getText().toString().trim();
			String IDcardtext = idCardEdit.getText().toString().trim();
			String patientIlltext = illnessEdit.getText().toString().trim();
			String patientConditionEditext = conditionEdit.getText().toString().trim();

			editor.putString("patienttext", patienttext);
			editor.putString("addresstext", addresstext);
			editor.putString("phoneNumtext", phoneNumtext);
			editor.putString("IDcardtext", IDcardtext);
			editor.putString("patientIlltext", patientIlltext);
			editor.putString("patientConditionEditext", patientConditionEditext);
			editor.putInt("sex", sex);
			editor.putInt("purpose", purpose);

			// province and city stay null when the restore block in onCreate did not run and
			// clearForm was not called; those keys are then left unchanged.
			if (province != null) {
				editor.putString("province", province);
			}
			if (city != null) {
				editor.putString("city", city);
			}
			// commit writes synchronously and returns once the values are stored.
			editor.commit();
		}
	}

}
