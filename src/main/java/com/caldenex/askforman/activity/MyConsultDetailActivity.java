/*
 * Shows a consultation thread and lets the user append a text reply or a photo. onCreate reads the
 * consult id, connects the ConsultDetailLoader to a ConversationAdapter, binds the shared
 * question-detail layout, hides the praise, complaint and custom bottom bars, and starts a
 * ConsultReloadTask. A text reply is added to the loader at once as a local answer, and then
 * ConsultSubmitTask sends it. A camera or gallery photo is written to IMAGE as a JPEG before the
 * send-entry layout is shown. saveSendFailure turns textSendFailed and imageSendFailed into stored
 * records and then clears them, and active tracks whether the activity is resumed.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.android.net.UserSession;
import com.caldenex.ask.db.ConsultBadgeDao;
import com.caldenex.askforman.R;
import com.caldenex.asklib.item.AskRecord;
import com.caldenex.expertlib.adapter.ConversationAdapter;
import com.caldenex.expertlib.database.SendFailureDao;
import com.caldenex.expertlib.doc.data.ConsultDetailLoader;
import com.caldenex.expertlib.model.ConsultMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One of my expert consultations (extra "consultID"): the conversation, and replies with text or a
 * photo; the consult twin of MyQuestionDetailActivity, on its layout.
 */
public class MyConsultDetailActivity extends Activity implements View.OnClickListener {
	/**
	 * Both camera and gallery results are written to this one file, so each new photo overwrites
	 * the last; its parent directory is created before either picker starts.
	 */
	static final String IMAGE = "/sdcard/Ask/ConsultAppendImage/ConsultAppendImage.jpg";
	String questionId, accountId, replyContent, sendTime;
	long expertId;
	/**
	 * active mirrors onResume and onPause; the two failure flags are read and reset together by
	 * saveSendFailure.
	 */
	boolean active, sending, resending, textSendFailed, imageSendFailed;
	int resendPosition;
	AskRecord askRecord;
	List imagePaths = new ArrayList();
	Handler handler = new ConsultMessageHandler(this);
	ListView messageList;
	EditText replyInput;
	ConsultBadgeDao badgeDao;
	SendFailureDao sendFailureDao = new SendFailureDao();
	ConsultSubmitTask submitTask;
	ConsultUploadTask uploadTask;
	ConsultDetailLoader consultData;
	ConversationAdapter messageAdapter;
	View attachButton, sendButton, cameraButton, albumButton, attachPanel, replyInputLayout, replyEntryLayout,
			bottomBar, contentLayout, networkErrorView, backButton, refreshButton, progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_detail_info);
		questionId = getIntent().getStringExtra("consultID");
		accountId = String.valueOf(UserSession.getUserId());
		badgeDao = new ConsultBadgeDao(this);
		consultData = new ConsultDetailLoader(this, questionId);
		messageAdapter = new ConversationAdapter(this);
		messageAdapter.setData(consultData);
		messageAdapter.setListener(new ConsultAnswerListener(this));
		((TextView) findViewById(R.id.question_detail_title)).setText(R.string.my_consult);
		messageList = (ListView) findViewById(R.id.reply_listview);
		messageList.setOnScrollListener(new ConsultScrollListener(this));
		replyInput = (EditText) findViewById(R.id.detail_reply_et);
		replyInput.setOnFocusChangeListener(new ConsultFocusListener(this));
		backButton = bind(R.id.back_btn);
		refreshButton = bind(R.id.question_detail_refresh);
		networkErrorView = bind(R.id.question_detail_finish);
		attachButton = bind(R.id.detail_more_btn);
		sendButton = bind(R.id.question_detail_reply_btn);
		cameraButton = bind(R.id.detail_camera_layout);
		albumButton = bind(R.id.detail_gallery_layout);
		bind(R.id.detail_more_close);
		progressBar = findViewById(R.id.question_detail_loading_rl);
		contentLayout = findViewById(R.id.background_layout);
		bottomBar = findViewById(R.id.detail_bottom_layout);
		attachPanel = findViewById(R.id.detail_more_layout);
		replyInputLayout = findViewById(R.id.question_detail_empty_layout);
		replyEntryLayout = findViewById(R.id.detail_content_layout);
		findViewById(R.id.question_detail_image_handling).setOnClickListener(new ConsultShowInputListener(this));
		findViewById(R.id.question_detail_control_bar).setOnClickListener(new ConsultAppendImageListener(this));
		findViewById(R.id.detail_praise_layout).setVisibility(View.GONE);
		findViewById(R.id.detail_complaint_layout).setVisibility(View.GONE);
		findViewById(R.id.consult_custom_bottom_layout).setVisibility(View.GONE);
		new ConsultReloadTask(this, (byte) 0).execute("");
	}

	/**
	 * Looks up a view and routes its clicks to onClick, which tells buttons apart by identity;
	 * every id bound this way must exist in question_detail_info, or the setOnClickListener call
	 * throws.
	 */
	private View bind(int id) {
		View view = findViewById(id);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == refreshButton || v == networkErrorView) {
			// The error view is disabled before reloading, so a second tap on it does nothing
			// until it is enabled again.
			networkErrorView.setEnabled(false);
			new ConsultReloadTask(this, (byte) 0).execute("");
		} else if (v == attachButton) {
			// isShown is false when the panel or any ancestor is hidden, so in that case the panel
			// is opened.
			attachPanel.setVisibility(attachPanel.isShown() ? View.GONE : View.VISIBLE);
		} else if (v.getId() == R.id.detail_more_close) {
			attachPanel.setVisibility(View.GONE);
		} else if (v == cameraButton || v == albumButton) {
			// Request code 1010 marks the camera and 1020 the gallery; onActivityResult uses that
			// code to choose how to read the image.
			new File(IMAGE).getParentFile().mkdirs();
			startActivityForResult(v == cameraButton ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
					: new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), v == cameraButton ? 1010 : 1020);
		} else if (v == sendButton && replyInput.getText().toString().trim().length() > 0) {
			replyContent = replyInput.getText().toString().trim();
			// The reply is shown right away as a local answer: its text goes into setName, the
			// send time into setDepartment, and it gets an empty item list.
			sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			ConsultMessage message = new ConsultMessage();
			message.setName(replyContent);
			message.setDepartment(sendTime);
			message.setItems(new ArrayList());
			consultData.addAnswer(message);
			messageAdapter.setLoadingState(false, true);
			// The selected position is the answer count after the add, e.g. 4 once a fourth answer
			// is in.
			messageAdapter.setSelectedPosition(consultData.getAnswerCount());
			messageAdapter.notifyDataSetChanged();
			sending = true;
			submitTask = new ConsultSubmitTask(this, (byte) 0);
			submitTask.execute("");
		}
	}

	/** The photo taken or picked is kept in IMAGE and shown for sending. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null)
			return;
		try {
			// A camera result (1010) carries a bitmap in the "data" extra, and a gallery result
			// carries a content uri that is decoded through the resolver. Either bitmap is saved
			// as a JPEG at quality 70 over IMAGE and shown in question_image.
			Bitmap bitmap = requestCode == 1010 ? (Bitmap) data.getExtras().get("data")
					: BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			FileOutputStream out = new FileOutputStream(IMAGE);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
			out.close();
			((ImageView) findViewById(R.id.question_image)).setImageBitmap(bitmap);
			// Swaps the plain reply input for the send-entry layout that holds the photo, and
			// closes the attach panel.
			replyEntryLayout.setVisibility(View.VISIBLE);
			replyInputLayout.setVisibility(View.GONE);
			attachPanel.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Keeps the text or photo that failed to send, to be resent from the conversation. */
	void saveSendFailure() {
		// Both records get a fresh timestamp and the sender "user". A text failure stores
		// replyContent, an image failure stores askRecord's summary in the last field, and one
		// call can write both.
		sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		if (textSendFailed)
			SendFailureDao.insertRecord(questionId, accountId, "user", sendTime, replyContent, 1, "");
		// The image record needs askRecord; when askRecord is null, an image failure writes
		// nothing but is still cleared below.
		if (imageSendFailed && askRecord != null)
			SendFailureDao.insertRecord(questionId, accountId, "user", sendTime, "", 1, askRecord.getSummary());
		textSendFailed = imageSendFailed = false;
	}

	/** The sent photo is already here: it goes into the image cache under the url it got. */
	void cacheImageForUrl(String url) {
		// Copies the file named by askRecord's summary into imgcache under the
		// Md5FileNameGenerator name of url, so the image loader finds it under that url; askRecord
		// must be non-null.
		MyQuestionDetailActivity.copyFile(new File(askRecord.getSummary()),
				new File(getCacheDir().getPath() + "/imgcache/" + new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator().generate(url)), true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		active = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		active = false;
	}
}
