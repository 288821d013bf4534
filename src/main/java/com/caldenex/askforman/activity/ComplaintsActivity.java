/*
 * Collects a complaint about a reply. onCreate reads the question and reply identifiers and names
 * from the launching Intent's extras, shows the names, and routes the four reason tabs, the back
 * button and the submit area to the shared onClick. Picking a tab stores its label in defaultText
 * and sets mIfComplaint; only the fourth tab sets isOther and shows the free-text box, and the
 * other three hide and clear it. Submitting needs a chosen tab, plus non-empty text for the fourth
 * tab, before ComplaintSubmitTask starts. Baidu StatService is told of each pause and resume.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;
import com.caldenex.asklib.util.LoadingDialog;
import com.caldenex.asklib.util.TextViewSetter;

/**
 * 投诉Activity
 */
public class ComplaintsActivity extends Activity implements OnClickListener {
	CharSequence temp;
	TextView textNum;// tv显示已输入的字数;
	EditText complaintsET;
	View backBtn;
	private LinearLayout submitBtn;
	private String replyUserName;
	private String questionTitle;
	View submitView;// 提交按钮
	InputMethodManager inputMethodManager;
	int maxLength = 500;
	LoadingDialog loadingDialog = null;
	String questionId, replyId, replyUserId;
	TextView mIg1, mIg2, mIg3, mIg4;
	View tabClick1, tabClick2, tabClick3, tabClick4;
	int currentTab;
	int currentb;
	TextView tab1, tab2, tab3, tab4;
	LinearLayout ll;
	/**
	 * Becomes true on the first tab click and nothing here resets it, so the submit check only
	 * blocks until some reason has been picked.
	 */
	private boolean mIfComplaint = false;
	/**
	 * Holds the label text of the most recently clicked tab, copied from tab1 to tab4 at click
	 * time.
	 */
	String defaultText;
	/**
	 * True only while the fourth tab is the current choice, and only then does an empty text box
	 * block submission.
	 */
	boolean isOther = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.complaints_submit_lay:
			// The checks run in order: no tab chosen, then an empty custom reason. For example,
			// picking the fourth tab and typing nothing shows the empty-reason toast, while
			// picking the first tab with an empty box goes straight to submission.
			if (!mIfComplaint) {
				// 未选择投诉原因标签
				Toast toast = Toast.makeText(this,
						getString(R.string.please_select_tag),
						Toast.LENGTH_SHORT);
				toast.show();
			} else if (isOther && complaintsET.getText().toString().equals("")) {
				// 如果投诉为自定义类型，并且投诉原因为空
				Toast toast = Toast.makeText(this,
						getString(R.string.complaint_reson_empty),
						Toast.LENGTH_SHORT);
				toast.show();
			} else {
				// 设置提交按钮不可点击
				submitView.setEnabled(false);
				// 提交投诉内容
				new ComplaintSubmitTask(this, (byte) 0).execute("");
			}
			break;
		// Each of the first three tabs follows the same steps: record its label, mark a choice as
		// made, disable and hide the text area, hide the keyboard, clear any typed text, and
		// highlight only its own indicator.
		case R.id.ll_complain_question:
			defaultText = tab1.getText().toString();
			isOther = false;
			mIfComplaint = true;
			complaintsET.setEnabled(false);
			// 不显示输入框和字数
			ll.setVisibility(View.GONE);
			
			// 清空自定义投诉内容
			inputMethodManager.hideSoftInputFromWindow(
					complaintsET.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Clearing here discards anything typed while the fourth tab was selected, so a preset
			// reason never leaves custom text behind in the hidden box.
			complaintsET.setText("");
			// 设置标签背景
			mIg1.setBackgroundResource(R.drawable.point2);
			mIg2.setBackgroundResource(R.drawable.point3);
			mIg3.setBackgroundResource(R.drawable.point3);
			mIg4.setBackgroundResource(R.drawable.point3);
			break;
		case R.id.ll_complain_answer_question:
			defaultText = tab2.getText().toString();
			isOther = false;
			mIfComplaint = true;
			complaintsET.setEnabled(false);
			// 不显示输入框和字数
			ll.setVisibility(View.GONE);
			// 清空自定义投诉内容
			inputMethodManager.hideSoftInputFromWindow(
					complaintsET.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			complaintsET.setText("");
			// 设置标签背景
			mIg1.setBackgroundResource(R.drawable.point3);
			mIg2.setBackgroundResource(R.drawable.point2);
			mIg3.setBackgroundResource(R.drawable.point3);
			mIg4.setBackgroundResource(R.drawable.point3);
			break;
		case R.id.ll_complain_replay_tag:

			defaultText = tab3.getText().toString();
			isOther = false;
			mIfComplaint = true;
			complaintsET.setEnabled(false);
			// 不显示输入框和字数
			ll.setVisibility(View.GONE);
			// 清空自定义投诉内容
			inputMethodManager.hideSoftInputFromWindow(
					complaintsET.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			complaintsET.setText("");
			// 设置标签背景
			mIg1.setBackgroundResource(R.drawable.point3);
			mIg2.setBackgroundResource(R.drawable.point3);
			mIg3.setBackgroundResource(R.drawable.point2);
			mIg4.setBackgroundResource(R.drawable.point3);
			break;
		// The fourth tab is the custom reason. Instead of hiding the text area it enables and
		// shows it, and it sets isOther so that submission requires text.
		case R.id.ll_complain_respect:
			defaultText = tab4.getText().toString();
			isOther = true;
			mIfComplaint = true;
			complaintsET.setEnabled(true);
			// 显示输入框和字数
			ll.setVisibility(View.VISIBLE);
			// 清空自定义投诉内容
			inputMethodManager.hideSoftInputFromWindow(
					complaintsET.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// The box is emptied even when this same tab is clicked again, so a repeated click
			// loses the text typed so far.
			complaintsET.setText("");

			// 设置标签背景
			mIg1.setBackgroundResource(R.drawable.point3);
			mIg2.setBackgroundResource(R.drawable.point3);
			mIg3.setBackgroundResource(R.drawable.point3);
			mIg4.setBackgroundResource(R.drawable.point2);
			break;
		// The keyboard is hidden before finishing so that it does not stay open over the previous
		// screen.
		case R.id.b_csersh_back:
			inputMethodManager.hideSoftInputFromWindow(
					complaintsET.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.askfm_complaints);
		new TextViewSetter(this, R.id.tv_csersh_title,
				R.string.text_complaints_report_label);
		// 返回
		backBtn = findViewById(R.id.b_csersh_back);
		backBtn.setOnClickListener(this);
		submitBtn = (LinearLayout) findViewById(R.id.complaints_submit_lay);
		submitView = findViewById(R.id.csabb_back);
		// The submit view starts hidden. Taps are caught by submitBtn, the enclosing layout, whose
		// listener is set near the end of onCreate.
		submitView.setVisibility(View.GONE);

		complaintsET = (EditText) findViewById(R.id.et_complaints_editor);
		textNum = (TextView) findViewById(R.id.tv_complaints_text_num);

		// 设置监听
		complaintsET.addTextChangedListener(new ComplaintTextWatcher(this));

		mIg1 = (TextView) findViewById(R.id.iv_complain1);
		mIg2 = (TextView) findViewById(R.id.iv_complain2);
		mIg3 = (TextView) findViewById(R.id.iv_complain3);
		mIg4 = (TextView) findViewById(R.id.iv_complain4);
		tabClick1 = findViewById(R.id.ll_complain_question);
		tabClick1.setOnClickListener(this);
		tabClick2 = findViewById(R.id.ll_complain_answer_question);
		tabClick2.setOnClickListener(this);
		tabClick3 = findViewById(R.id.ll_complain_replay_tag);
		tabClick3.setOnClickListener(this);
		tabClick4 = findViewById(R.id.ll_complain_respect);
		tabClick4.setOnClickListener(this);

		tab1 = (TextView) findViewById(R.id.tv_complain_ll_bg);
		tab2 = (TextView) findViewById(R.id.tv_complain_ll_bg_1);
		tab3 = (TextView) findViewById(R.id.tv_complain_ll_bg_2);
		tab4 = (TextView) findViewById(R.id.tv_complain_ll_bg_3);

		ll = (LinearLayout) findViewById(R.id.ll_complaint);
		// getExtras() is used without a null check, so this screen must be started with an Intent
		// that carries extras. Any key that is absent just yields a null string.
		Bundle extras = getIntent().getExtras();
		questionId = extras.getString("questionID");
		replyId = extras.getString("replyID");
		replyUserId = extras.getString("replyUserID");
		replyUserName = extras.getString("replyUserName");
		questionTitle = extras.getString("questionTitle");

		TextView replyUserNameTV = (TextView) findViewById(R.id.tv_replay_user_name);
		// The null checks let layouts leave out these TextViews. A missing extra passed to setText
		// shows an empty label.
		if (replyUserNameTV != null) {
			replyUserNameTV.setText(replyUserName);
		}

		TextView questionTitleTV = (TextView) findViewById(R.id.tv_question_title);
		if (questionTitleTV != null) {
			questionTitleTV.setText(questionTitle);
		}
		submitBtn.setOnClickListener(this);
		// onClick uses this for every tab and for the back button. Clicks are only delivered after
		// onCreate returns, so it is already set when the first one arrives.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key finishes the screen directly, without the keyboard hiding that the
		// on-screen back button does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
