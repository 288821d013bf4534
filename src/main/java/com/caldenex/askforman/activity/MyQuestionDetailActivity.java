/*
 * Drives the screen that shows one of the user's questions and its replies, and lets the user send
 * follow-up text, attach a camera or gallery image, praise, complain or reload. onCreate reads the
 * question id from the launching URI or extras and wires the views to this activity's click and
 * touch handlers, and onResume starts the first LoadAnswersTask. onClick builds a pending reply
 * record locally and then starts a submit task. onActivityResult writes a picked or captured image
 * to one fixed JPEG file, and showAppendImage previews it from there. Tasks stored in replyTask
 * and pendingTask are cancelled in onDestroy.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.cache.QuestionCacheHelper;
import com.caldenex.asklib.adapter.QuestionDetailAdapter;
import com.caldenex.asklib.db.SendFailureDao;
import com.caldenex.asklib.doc.QuestionDetail;
import com.caldenex.asklib.item.AskRecord;
import com.caldenex.askforman.R;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.expertlib.app.ActivityHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionDetailActivity extends Activity implements View.OnClickListener, View.OnTouchListener{

	/**
	 * Static, so it is shared by every instance; cacheAppendImage and cacheImageForUrl each
	 * overwrite it, with different date formats.
	 */
	public static String imageTimeStamp;

	/**
	 * Kept in step with the lifecycle: true between onResume and onPause.
	 */
	boolean isResumed = false;

	QuestionDetail answerManager;
	ListView answerList;
	QuestionDetailAdapter replyAdapter;
	/**
	 * Kept as fields only so onDestroy can cancel them while they run.
	 */
	FollowUpSubmitTask replyTask;
	UploadAppendImageTask pendingTask;

	String questionId;
	String userId;


	LinearLayout bottomLayout;
	LinearLayout moreLayout;

	View refreshView;
	ImageView refreshImage;

	View loadingView;
	LinearLayout closeQuestionLayout;
	Button toggleMoreButton;
	EditText inputEditText;
	Button submitButton;
	/**
	 * Holds the trimmed reply text; saveSendFailure stores it when isFollowUp is false.
	 */
	String pendingAppendText = "";
	TextView headerTitle;

	LinearLayout contentLayout;

	LinearLayout emptyLayout;

	LinearLayout galleryLayout;
	LinearLayout cameraLayout;
	private LinearLayout complaintLayout;
	LinearLayout praiseLayout;

	private ImageView galleryIcon;
	private ImageView cameraIcon;
	private ImageView praiseIcon;
	private ImageView complaintIcon;

	private View closeMoreView;
	
	boolean replyPending;
	boolean loadingFlag;
	boolean isFollowUp = false;
	String currentTime;
	
	/**
	 * Holds the same trimmed text as pendingAppendText; saveSendFailure uses this copy when
	 * isFollowUp is true.
	 */
	String appendText = "";
	/**
	 * Cleared by saveSendFailure before it records the failure, so a second call does not store
	 * the same text again.
	 */
	boolean hasPendingAppend = false;
	boolean hasPendingAnswer = false;
	int questionState;
	String draftText = "";

	private Button freeConsultButton;
	LinearLayout freeConsultLayout;
	LinearLayout backgroundLayout;

	private Bitmap appendBitmap;
	private File cameraFile;
	/**
	 * Its summary holds the path of the image to send, and its hospital field holds the failure
	 * time set by saveSendFailure.
	 */
	AskRecord appendRecord;
	
	/**
	 * Built when the instance is constructed, before onCreate, so it depends on ActivityHelper
	 * already holding an application context.
	 */
	String imageCacheDir = ActivityHelper.getAppContext().getCacheDir().getPath() + "/imgcache/";
	/**
	 * Camera output and the processed AskAppendImage.jpg both live here; onDestroy trims it once
	 * it holds more than 100 entries.
	 */
	File appendImageDir = new File("/sdcard/Ask/AskAppendImage/");
	private boolean isLocalFile = false;
	private boolean haveNewReply;
	private String questionTitle;
	private int loadedCount = 0;
	private int lastPosition = 0;
	/**
	 * Starts true so the first onResume loads the answers; set back to true when the user is sent
	 * to log in, so returning reloads.
	 */
	boolean shouldRefresh = true;
	private String backgroundDbName = "BackgroundImageDatabase";
	List tempList = new ArrayList();
	Cursor imageCursor;
	boolean isEnded = false;
	/**
	 * Both helpers receive this activity as soon as it is constructed, before any view exists.
	 */
	SendFailureDao questionService = new SendFailureDao(this);
	private QuestionCacheHelper cacheHelper = new QuestionCacheHelper(this);
	private boolean firstLoad = true;

	/**
	 * Reads only the image bounds first, then decodes again with a power-of-two sample size that
	 * brings the longest side near 1000 pixels. Example: a 4000-pixel side gives
	 * log(0.25)/log(0.5) = 2, so the sample size is 4. A 1500-pixel side rounds 0.58 to 1, giving
	 * 2. A 200-pixel side rounds -2.32 to -2, and 2^-2 cast to int is 0, which BitmapFactory
	 * treats like 1. Returns null if either read fails.
	 */
	private static Bitmap decodeScaledBitmap(File imageFile) {
		try {
			BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
			factoryOptions.inJustDecodeBounds = true;
			FileInputStream input = new FileInputStream(imageFile);
			BitmapFactory.decodeStream(input, null, factoryOptions);
			input.close();

			int sampleNumber = 1;
			if ((factoryOptions.outHeight > 100)
					|| (factoryOptions.outWidth > 100)) {

				// The exponent is log base 0.5 of 1000/maxSide, rounded to the nearest integer;
				// images within 1000 pixels give zero or a negative exponent and are not reduced.
				sampleNumber = (int) Math
						.pow(2.0D,
								(int) Math.round(Math.log(1000
										/ (double) Math.max(
												factoryOptions.outHeight,
												factoryOptions.outWidth))
										/ Math.log(0.5D)));
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = sampleNumber;
			FileInputStream fis = new FileInputStream(imageFile);
			Bitmap b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
			return b;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
    /**
     * Appends a fixed suffix to the id, hashes it with MD5 and writes each digest byte as two
     * lowercase hex digits, so the result is 32 characters. Example: byte 0x0a becomes "0a"
     * because values below 16 get a leading zero. Returns an empty string if MD5 is unavailable.
     * getBytes uses the platform default charset.
     */
    public static String md5Sign(String id) {
        String result = "";
        try {
            id = id + "YOUR_SIGN_SALT";
            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] bs = md.digest(id.getBytes());

            StringBuilder hexValue = new StringBuilder();
            for (int i = 0; i < bs.length; i++) {
                int val = ((int) bs[i]) & 0xff;
                if (val < 16)
                    hexValue.append("0");
                hexValue.append(Integer.toHexString(val));
            }
            result = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;

    }

	/**
	 * Copies in 1024-byte blocks until read returns zero or less; it does nothing unless the
	 * source is an existing, readable regular file. Missing parent directories are created first,
	 * and an existing target is deleted only when overwrite is true. Any exception during the copy
	 * is logged with the "readfile" tag.
	 */
	public static void copyFile(File source, File target, Boolean overwrite) {
		if (source.exists() && source.isFile() && source.canRead()) {
			if (!target.getParentFile().exists()) {
				target.getParentFile().mkdirs();
			}
			if (target.exists() && overwrite) {
				target.delete();
			}
			try {
				FileInputStream input = new FileInputStream(source);
				FileOutputStream output = new FileOutputStream(target);
				byte[] buffer = new byte[1024];
				while (true) {
					int read = input.read(buffer);
					if (read <= 0) {
						break;
					}
					output.write(buffer, 0, read);
				}
				input.close();
				output.close();
			} catch (Exception e) {
				Log.e("readfile", e.getMessage());
			}
		}
	}

	// Stores the pending text or image append as a failed send so it can be retried.
	void saveSendFailure() {
		currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis()));
		if (appendRecord == null) {
			appendRecord = new AskRecord();
		}
		// The failure time is stored on the record as well as passed to each addFailedSend call.
		appendRecord.setHospital(currentTime);
		if (hasPendingAppend) {
			hasPendingAppend = false;
			if (isFollowUp) {
				questionService.addFailedSend(questionId, userId, "user", currentTime, appendText, 1, "");
			} else {
				questionService.addFailedSend(questionId, userId, "user", currentTime, pendingAppendText, 1, "");
			}
		}
		if (hasPendingAnswer) {
			hasPendingAnswer = false;
			if (isFollowUp) {
				// An image failure is stored with empty text and the image path from appendRecord;
				// both branches store the same values.
				questionService.addFailedSend(questionId, userId, "user", currentTime, "", 1, appendRecord.getSummary());
			} else {
				questionService.addFailedSend(questionId, userId, "user", currentTime, "", 1, appendRecord.getSummary());
			}
		}
	}

	/**
	 * Copies the image named by appendRecord's summary to a file stamped to the second, then hands
	 * that copy's path to the adapter to send. Two calls in the same second share one name and the
	 * second overwrites the first. onDestroy empties this directory.
	 */
	void cacheAppendImage() {
		imageTimeStamp = new SimpleDateFormat("yyMMddHHmmss").format(new Date(System.currentTimeMillis()));
		String cachePath = "/sdcard/Ask/MyQuestionCacheImage/" + imageTimeStamp + "cache.jpg";
		copyFile(new File(appendRecord.getSummary()), new File(cachePath), true);
		replyAdapter.sendReply(cachePath);
	}

	/**
	 * Copies the image from appendRecord's summary into the image cache, under the file name that
	 * the image loader's MD5 name generator gives for this URL.
	 */
	void cacheImageForUrl(String url) {
		imageTimeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		String cachePath = imageCacheDir + new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator().generate(url);
		copyFile(new File(appendRecord.getSummary()), new File(cachePath), true);
	}

	/**
	 * Asks the failure store whether this question, in its current questionState, has a recorded
	 * failed send.
	 */
	boolean checkSendFailure() {
		return questionService.hasFailure(questionId, questionState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_detail_info);

		MyApplication.getInstance().addActivity(this);

		answerList = (ListView) findViewById(R.id.reply_listview);
		// A launching URI carries the question id and an optional title in its last path segment,
		// separated by a dot. Example: ".../12345.Title" gives id "12345" and title "Title", while
		// ".../12345" gives only the id. Without a URI the id, title and haveNew flag come from
		// the extras.
		if (getIntent().getData() != null) {
			String url = getIntent().getData().toString();
			String[] strArr = url.split("/");
			Arrays.toString(strArr);
			String str = strArr[strArr.length - 1];
			String[] questionArr = str.split("\\.");
			if (questionArr.length > 1) {
				questionId = questionArr[0];
				questionTitle = questionArr[1];
			} else if (questionArr.length > 0) {
				questionId = questionArr[0];
			}

		} else {
			Bundle bundle = getIntent().getExtras();
			questionId = bundle.getString("questionId");
			haveNewReply = bundle.getBoolean("haveNew", false);
			questionTitle = bundle.getString("questionTitle");
		}

		// The user id is read once here and reused by every later task and failure record.
		userId = String.valueOf(UserSession.getUserId());

		replyAdapter = new QuestionDetailAdapter(this);
		answerManager = new QuestionDetail(this, questionId);
		replyAdapter.setDataSource(answerManager);


		headerTitle = (TextView) findViewById(R.id.question_detail_title);
		headerTitle.setText(R.string.my_question_detail_question);
		findViewById(R.id.back_btn).setOnClickListener(this);
		refreshView = findViewById(R.id.question_detail_refresh);
		refreshView.setVisibility(View.VISIBLE);
		refreshView.setOnClickListener(this);
		refreshImage = (ImageView)findViewById(R.id.question_detail_refresh_img);
		refreshImage.setBackgroundResource(R.drawable.refresh_img);
		loadingView = findViewById(R.id.question_detail_loading_rl);

		backgroundLayout = (LinearLayout) findViewById(R.id.background_layout);
		closeQuestionLayout = (LinearLayout) findViewById(R.id.question_detail_finish);

		// A saved background image is applied only if its file still exists; decode errors are
		// caught so the screen still opens.
		String imagePath = getSharedPreferences("askbackgroundimage", MODE_PRIVATE).getString("background_imagePath", null);
		if(imagePath != null){
			try {
				File imageFile = new File(imagePath);
				if(imageFile.exists()){
					Bitmap backgroundImageBitmap = BitmapFactory.decodeFile(imagePath);
					BitmapDrawable drawable = new BitmapDrawable(backgroundImageBitmap);
					backgroundLayout.setBackgroundDrawable(drawable);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		bottomLayout = (LinearLayout) findViewById(R.id.detail_bottom_layout);
		inputEditText = (EditText) findViewById(R.id.detail_reply_et);
		moreLayout = (LinearLayout) findViewById(R.id.detail_more_layout);
		moreLayout.setVisibility(View.GONE);

		freeConsultLayout = ((LinearLayout) findViewById(R.id.consult_custom_bottom_layout));
		freeConsultButton = ((Button) findViewById(R.id.question_consult_btn));
		freeConsultButton.setText("免费咨询");
		freeConsultButton.setOnClickListener(this);
		freeConsultLayout.setOnClickListener(this);
		inputEditText.setOnClickListener(this);

		contentLayout = (LinearLayout) findViewById(R.id.detail_content_layout);
		emptyLayout = (LinearLayout) findViewById(R.id.question_detail_empty_layout);

		inputEditText
				.setOnFocusChangeListener(new QuestionDetailFocusListener(this));
		submitButton = (Button) findViewById(R.id.question_detail_reply_btn);
		toggleMoreButton = (Button) findViewById(R.id.detail_more_btn);
		toggleMoreButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		closeQuestionLayout.setOnClickListener(this);

		galleryLayout = (LinearLayout) findViewById(R.id.detail_gallery_layout);
		cameraLayout = (LinearLayout) findViewById(R.id.detail_camera_layout);
		praiseLayout = (LinearLayout) findViewById(R.id.detail_praise_layout);
		complaintLayout = (LinearLayout) findViewById(R.id.detail_complaint_layout);

		galleryLayout.setOnClickListener(this);
		praiseIcon = (ImageView) findViewById(R.id.detail_praise_iv);
		cameraIcon = (ImageView) findViewById(R.id.detail_camera_iv);
		complaintIcon = (ImageView) findViewById(R.id.detail_complaint_iv);
		galleryIcon = (ImageView) findViewById(R.id.detail_gallery_iv);
		closeMoreView = findViewById(R.id.detail_more_close);
		closeMoreView.setOnClickListener(this);
		galleryLayout.setOnTouchListener(this);
		cameraLayout.setOnTouchListener(this);
		complaintLayout.setOnTouchListener(this);
		praiseLayout.setOnTouchListener(this);

		cameraLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		complaintLayout.setOnClickListener(this);
		answerList.setOnScrollListener(new QuestionDetailScrollListener(this));
		// The badge count is lowered when the cache reports unread replies or the caller passed
		// haveNew.
		if (cacheHelper.hasUnread(questionId, userId) || haveNewReply) {
			new DecreaseAskBadgeTask(this).execute(new String[] { "" });
		}
		replyAdapter.setListener(new QuestionDetailLoadListener(this));
	}

	/**
	 * Empties the per-screen image cache directory. When the append-image directory holds more
	 * than 100 entries, it deletes the entries whose names contain "jpg" among the first half of
	 * the listing. Example: 150 entries means the first 75 are checked. Any file error is caught
	 * and logged, and the submit tasks are still cancelled afterwards.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			File dir = new File("/sdcard/Ask/MyQuestionCacheImage/");
			File[] fi = dir.listFiles();
			for (int i = 0; i < fi.length; i++) {
				fi[i].delete();
			}
			File dir1 = new File("/sdcard/Ask/AskAppendImage/");
			File[] fi1 = dir1.listFiles();
			if (fi1.length > 100) {
				for (int i = 0; i < fi1.length / 2; i++) {
					if (fi1[i].getName().contains("jpg")) {
						fi1[i].delete();
					}
				}
			}
		} catch (Exception e) {
			Log.e("FileDeleteError", "MyquestionDetailActivity Delete CachePic Error");
		}
		if (replyTask != null && replyTask.getStatus() == AsyncTask.Status.RUNNING) {
			replyTask.cancel(true);
		}
		if (pendingTask != null && pendingTask.getStatus() == AsyncTask.Status.RUNNING) {
			pendingTask.cancel(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
		StatService.onPause(this);
	}

	/**
	 * A logged-out user is sent to the login screen instead of loading answers; the load runs only
	 * while shouldRefresh is set, and it marks the question read in the cache.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		if (UserSession.isLoggedOut()) {
			shouldRefresh = true;
			startActivity(new Intent(this, LoginActivity.class));
		} else if (shouldRefresh) {
			shouldRefresh = false;
			new LoadAnswersTask(this).execute(new String[] { "" });
			cacheHelper.markRead(userId, questionId);
		}
		StatService.onResume(this);
	}

	/**
	 * Returns the "data" member of a JSON object string with every backslash removed. A missing
	 * member gives an empty string; text that is not a JSON object gives null.
	 */
	static String parseDataField(String res) {
		String str = null;
		JSONObject object;
		try {
			object = new JSONObject(res);
			str = object.optString("data").replace("\\", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_btn:
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(inputEditText.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
			break;
		case R.id.detail_more_btn:
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(inputEditText.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			if (moreLayout.isShown()) {
				moreLayout.setVisibility(View.GONE);
			} else {
				moreLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.detail_reply_et:
			moreLayout.setVisibility(View.GONE);
			break;
		case R.id.detail_camera_layout: {

			// The camera needs external storage mounted because it writes into appendImageDir.
			if (Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED)) {
				if (!appendImageDir.exists()) {
					appendImageDir.mkdirs();
				}
				StatService.onEvent(this, "QuestionDetial", "拍照按钮");
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes straight into a file named after the package; onActivityResult
				// reads it back for request code 1010.
				cameraFile = new File(appendImageDir, getPackageName());
				try {
					cameraFile.createNewFile();
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(cameraFile));
				} catch (IOException e) {
					e.printStackTrace();
				}
				startActivityForResult(intent, 1010);
			} else {
				Toast.makeText(this, getString(R.string.forum_photodialog_nosd),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case R.id.detail_gallery_layout:
			if (!appendImageDir.exists()) {
				appendImageDir.mkdirs();
			}
			try {
				StatService.onEvent(this, "QuestionDetial", "照片按钮");
				Intent intent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 1020);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, getString(R.string.cantopenphoto),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.detail_praise_layout: {
			if (replyAdapter.getFlag() != 0) {
				Toast toast = Toast.makeText(this,
						getString(R.string.no_reg_no_praise), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			if(replyAdapter.getAnswerStatus() != 0){
				Toast toast = Toast.makeText(this, getString(R.string.no_reg_no_praise), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			StatService.onEvent(this, "QuestionDetial", "好评按钮");
			new PraiseTask(this).execute(new String[] { "" });
			// Disabled straight away so repeated taps cannot start more praise tasks.
			praiseLayout.setEnabled(false);
			break;
		}
		case R.id.detail_complaint_layout: {
			if (replyAdapter.getFlag() != 0) {
				Toast toast = Toast.makeText(this,
						getString(R.string.no_reg_no_praise), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			if(replyAdapter.getAnswerStatus() != 0){
				Toast toast = Toast.makeText(this, getString(R.string.no_reg_no_praise), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			StatService.onEvent(this, "QuestionDetial", "差评按钮");
			Intent intent = new Intent(MyQuestionDetailActivity.this, ComplaintsActivity.class);
			intent.putExtra("questionID", questionId);
			intent.putExtra("replyID", replyAdapter.getQuestionId());
			intent.putExtra("replyUserID", replyAdapter.getDocId());
			intent.putExtra("replyUserName", replyAdapter.getDocName());
			intent.putExtra("questionTitle", questionTitle);
			startActivity(intent);
			break;
		}
		case R.id.question_detail_refresh:
			refreshView.setEnabled(false);
			refreshImage.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			// Clears the stored end flag for this question before reloading, so the load does not
			// treat the conversation as finished.
			getSharedPreferences("ques_detail", MODE_PRIVATE).edit()
					.putBoolean(questionId + "isend", false).commit();
			isEnded = false;
			new LoadAnswersTask(this).execute(new String[] { "" });
			break;
		case R.id.question_detail_reply_btn:
			if (inputEditText.getText().toString().trim().length() > 0) {
				submitButton.setEnabled(false);
				StatService.onEvent(this, "QuestionDetial", "追问发送按钮");
				currentTime = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss")
						.format(new Date(System.currentTimeMillis()));
				// The reply is added to the list at once as a user record flagged pending
				// (setClosed(true)), and shown at the end of the list before the network send
				// starts.
				AskRecord answer = new AskRecord();
				replyPending = true;
				answer.setDoctor(inputEditText.getText().toString().trim());
				answer.setHospital(currentTime);
				answer.setDepartment("user");
				answer.setClosed(replyPending);
				answerManager.addAnswer(answer);
				InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(inputEditText.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				replyAdapter.setLoadingState(false, true);
				replyAdapter.setSelectedIndex(answerManager.getAnswerCount());
				replyAdapter.notifyDataSetChanged();
				answerList.setSelection(answerManager.getAnswerCount() - 1);
				isEnded = false;
				// The text must be read before the field is cleared below; the submit tasks and
				// saveSendFailure use these copies.
				pendingAppendText = inputEditText.getText().toString().trim();
				appendText = inputEditText.getText().toString().trim();
				// With no doctor answer yet the text is sent as a supplement, otherwise as a
				// follow-up; only the follow-up task is kept for cancelling.
				if (answerManager.getDoctorCount() == 0) {
					new SupplySubmitTask(this).execute(new String[] { "" });
				} else {
					replyTask = new FollowUpSubmitTask(this);
					replyTask.execute(new String[] { "" });
				}
				inputEditText.setText("");
			}
			break;
		case R.id.question_detail_finish:
			// Disabled until the reload finishes; otherwise this resets the end flag and reloads
			// like the refresh button.
			closeQuestionLayout.setEnabled(false);
			getSharedPreferences("ques_detail", MODE_PRIVATE).edit()
					.putBoolean(questionId + "isend", false).commit();
			isEnded = false;
			new LoadAnswersTask(this).execute(new String[] { "" });
			break;
		case R.id.detail_more_close:
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(inputEditText.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			moreLayout.setVisibility(View.GONE);
			break;
		// Starting a new question needs a network connection; without one, only a toast is shown.
		case R.id.question_consult_btn:
			if (!new NetworkChecker(this).isAvailable()) {
				Toast toast = Toast.makeText(getApplicationContext(), R.string.net_err_info, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				Intent intent = new Intent();
				intent.setClass(MyQuestionDetailActivity.this, AskQuestionActivity.class);
				StatService.onEvent(this, "AskquestionClick", "我的问题详情页面问题过期后点击快速提问次数");	
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && moreLayout.isShown()) {
			moreLayout.setVisibility(View.GONE);
		} else if (keyCode == KeyEvent.KEYCODE_BACK && contentLayout.isShown()) {
			emptyLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);

		}else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) { 
			case 1010:
				try {
					appendBitmap = decodeScaledBitmap(new File(cameraFile.getAbsolutePath()));
					int orientation = -1;
					int rotateValue = 0;
					try {
						// EXIF orientation tags for 90, 180 and 270 degrees become a rotation; any
						// other tag, or an unreadable EXIF block, leaves the image as decoded.
						ExifInterface exif = new ExifInterface(cameraFile.getAbsolutePath());
						orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,-1);
						if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
							rotateValue = 90;
						} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
							rotateValue = 180;
						} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
							rotateValue = 270;
						}	
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (rotateValue != 0) {
						Matrix matrix = new Matrix();
						matrix.postRotate(rotateValue);
						appendBitmap = Bitmap.createBitmap(appendBitmap, 0, 0, appendBitmap.getWidth(), 
								appendBitmap.getHeight(),matrix, true);
					}
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream("/sdcard/Ask/AskAppendImage/AskAppendImage.jpg");
						appendBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						if (fos != null) {
							try {
								fos.flush();
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					showAppendImage();
				} catch (Exception e) {
					// Any failure while decoding, rotating or saving the camera image, including a
					// null bitmap, ends here with a storage toast.
					Toast.makeText(MyQuestionDetailActivity.this, R.string.no_store, Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				break;
			case 1020: {
				if (data != null) {
					Uri originalUri = data.getData();
					if (originalUri != null) {
						String scheme = originalUri.getScheme();
						boolean imageLoaded = false;
						// A file URI is decoded from its path; a content URI is resolved through
						// the media store's DATA column. Any other scheme clears appendBitmap so
						// no preview is shown.
						if (scheme.equalsIgnoreCase("file")) {
							isLocalFile = true;
							String imgPath = originalUri.getPath();
							File file = new File(imgPath);
							appendBitmap = decodeScaledBitmap(file);
							imageLoaded = true;
						} else if (scheme.equalsIgnoreCase("content")) {
							imageCursor = getContentResolver().query(	originalUri, null, null,null, null);

							isLocalFile = false;
							if (imageCursor != null) {
								imageCursor.moveToFirst();
								File file = new File(imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
								appendBitmap = decodeScaledBitmap(file); 
								imageLoaded = true;
							}
						} else {
							appendBitmap = null;
						}
						if (imageLoaded && appendBitmap != null) {
							FileOutputStream fos2 = null;
							try {
								fos2 = new FileOutputStream("/sdcard/Ask/AskAppendImage/AskAppendImage.jpg");

								// Only content URIs carry the media store ORIENTATION column, so
								// file-URI images are saved without rotation; the cursor is closed
								// only on this branch.
								if (!isLocalFile) {
									String tempOrientation = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
									int iOrientation = 0;
									if (tempOrientation != null && !"".equals(tempOrientation)) { 
										iOrientation = Integer.parseInt(tempOrientation);
									}
																		
									if (iOrientation != 0) {
										Matrix matrix = new Matrix();
										int width = appendBitmap.getWidth();
										int height = appendBitmap.getHeight();
										matrix.setRotate(iOrientation);
										appendBitmap = Bitmap.createBitmap(appendBitmap, 0, 0, width, height, matrix,true);
									}																		
									imageCursor.close();
								}

								appendBitmap.compress(
												Bitmap.CompressFormat.JPEG,
												70, fos2);

							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
						}
					}					
					if (appendBitmap != null) showAppendImage();
				}
				break;
			}
			default:
				break;
			}
		}
		if (data != null) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}




	/**
	 * Shows the preview panel in place of the empty layout and attaches the cancel and send
	 * listeners. The image shown is decoded again from the saved JPEG, not taken from
	 * appendBitmap, so it matches the file that will be sent.
	 */
	private void showAppendImage() {
		contentLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		LinearLayout cancelLayout = (LinearLayout) findViewById(R.id.question_detail_image_handling);
		cancelLayout.setOnClickListener(new QuestionDetailShowListener(this));

		LinearLayout sendLayout = (LinearLayout) findViewById(R.id.question_detail_control_bar);
		sendLayout.setOnClickListener(new AppendQuestionClickListener(this));
		ImageView imageView = (ImageView) findViewById(R.id.question_image);

		try {
			imageView.setImageBitmap(BitmapFactory.decodeFile("/sdcard/Ask/AskAppendImage/AskAppendImage.jpg"));
		} catch (Exception e) {
			e.printStackTrace();
		} 


	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (v.getId()) {
		case R.id.detail_camera_layout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				cameraIcon.setImageResource(R.drawable.detail_camera_img);
				break;
			}
			break;
		case R.id.detail_gallery_layout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				galleryIcon.setImageResource(R.drawable.detail_gallery_img);
				break;
			}
			break;
		case R.id.detail_praise_layout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				praiseIcon.setImageResource(R.drawable.praise_unselected);
				break;
			}
			break;
		case R.id.detail_complaint_layout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				complaintIcon.setImageResource(R.drawable.complaint_unselected);
				break;
			}
			break;
		}

		return false;

	}
}
