/*
 * Shows the user's feedback thread in a pull-to-refresh list and lets a logged-in user send a new
 * message. onCreate connects the list to FeedbackList through MessageListAdapter, reads a hasNew
 * flag from the "FeedBack" preferences, and starts FeedBackLoadTask with the loading view shown.
 * Tapping submit first rejects empty input with a dialog, then sends logged-out users to
 * LoginActivity, then checks the network before FeedBackSubmitTask starts. The top-right button
 * opens an FAQ page in ShowNews.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.adapter.MessageListAdapter;
import com.caldenex.ask.data.FeedbackList;
import com.caldenex.ask.view.MyListView;
import com.caldenex.asklib.activitys.ShowNews;
import com.caldenex.asklib.util.TextViewSetter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends Activity implements OnClickListener {
	private Button submitButton;
	/** 意见反馈总布局 */
	LinearLayout listLayout, retryLayout;
	/** 意见反馈列表 */
	MyListView feedbackList;
	/** 提交意见输入框 */
	EditText feedbackInput;
	/** 消息列表Adapter */
	MessageListAdapter feedbackAdapter;

	private int maxLength = 500;

	View loadingView;

	/** 判断Activity状态是否处于onResume */
	private boolean isResumed = false;

	/** 设备管理器 */
	TelephonyManager telephonyManager = null;

	private List feedbackItems = null;

	SharedPreferences prefs;
	/** 数据源 */
	FeedbackList feedbackDataSource;

	/**
	 * Read from the "hasNew" preference, and true when that key was never written.
	 */
	boolean hasNew = false;
	boolean isSubmitting = false;

	AlertDialog dialog;
	private String backgroundDbName = "BackgroundImageDatabase";

	/** 隐藏输入法 */
	void hideSoftInput() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(feedbackInput.getWindowToken(), 2);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.feedback_submit_button:// 提交

			// Empty input opens the blank-content dialog. Any other text moves on to the login
			// check, and the inner length test there repeats the emptiness check.
			if (!(feedbackInput.getText().toString().equals(""))
					&& (feedbackInput.getText().toString() != null)) {

				// Logged-out users are sent to LoginActivity and nothing is submitted. After
				// logging in they have to tap submit again.
				if (UserSession.isLoggedOut()) {
					Intent loginIntent = new Intent(FeedBackActivity.this,
							LoginActivity.class);
					startActivity(loginIntent);
				} else {
					if (feedbackInput != null
							&& feedbackInput.getText().toString().length() > 0) {
						// 验证网络状态
						NetworkChecker checker = new NetworkChecker(FeedBackActivity.this);
						boolean networkAvailable = checker.isAvailable();
						// Offline, only a toast is shown and the typed text stays in the box, so
						// the user can try again.
						if (!networkAvailable) {
							Toast toast = Toast.makeText(getApplicationContext(),
									R.string.hint_no_network,
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} else {
							new FeedBackSubmitTask(this, (byte) 0).execute("");
						}
					}
				}
				
			} else {
				// The new dialog is stored in dialog, replacing any earlier one, and its OK button
				// is handled by FeedBackDismissListener.
				dialog = new AlertDialog.Builder(this)
						.setTitle(R.string.app_network_error_script)
						.setMessage(R.string.app_blank_context)
						.setPositiveButton(R.string.app_ok,
								new FeedBackDismissListener(this)).show();
			}

			break;
		case R.id.top_button_one://常见问题

			// Opens ShowNews with the page address in the "url" extra and the page title in
			// "ChannelTitle".
			Intent newsDetailIntent = new Intent(this, ShowNews.class);
			String url = "http://api.m.example/test/ask/faq/";
			String title = "常见问题";
			newsDetailIntent.putExtra("url", url);
			newsDetailIntent.putExtra("ChannelTitle", title);
            startActivity(newsDetailIntent);
			break;
		case R.id.back_btn_top:
			// Hides the keyboard for the input box before finishing, the same as hideSoftInput.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(feedbackInput.getWindowToken(), 2);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// isResumed is cleared here and set again in onResume, so it is true only between the two.
		isResumed = false;
		StatService.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		isResumed = true;
		StatService.onResume(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fav_discuss_activity);

		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		// 输入框
		feedbackInput = (EditText) findViewById(R.id.et_fav_discuss);

		new TextViewSetter(this, R.id.top_title_text, R.string.title_feedback_label);

		findViewById(R.id.back_btn_top).setOnClickListener(this);

		loadingView = findViewById(R.id.loadingLayout);
		loadingView.setVisibility(View.GONE);

		Button feedBackTop_top = (Button) findViewById(R.id.top_button_one);
		feedBackTop_top.setVisibility(View.VISIBLE);
		feedBackTop_top.setText("常见问题");
		feedBackTop_top.setOnClickListener(this);
		// Mode 0 is MODE_PRIVATE. hasNew falls back to true on first use.
		prefs = getSharedPreferences("FeedBack", 0);
		hasNew = prefs.getBoolean("hasNew", true);

		// 提交按钮
		submitButton = (Button) findViewById(R.id.feedback_submit_button);
		submitButton.setOnClickListener(this);

		feedbackDataSource = new FeedbackList(this);

		// 意见反馈消息列表
		feedbackList = (MyListView) findViewById(R.id.feedback_message_list);

		// 消息列表
		feedbackItems = new ArrayList();
		feedbackAdapter = new MessageListAdapter(this);
		feedbackAdapter.setDataSource(feedbackDataSource);
		feedbackList.applyAdapter(feedbackAdapter);
		feedbackList.setDivider(null);
		feedbackList.setFocusable(false);

		// 获取布局
		listLayout = (LinearLayout) findViewById(R.id.feedback_message_list_layout);

		getSharedPreferences("askbackgroundimage", MODE_PRIVATE);

		// 获取检测网络布局
		retryLayout = (LinearLayout) findViewById(R.id.retry);
		retryLayout.setOnClickListener(new FeedBackLoadClickListener(this));

		// 下拉刷新
		feedbackList.setOnRefreshListener(new FeedBackRefreshListener(this));
		// 设置列表消息的滑动监听器
		feedbackList.setOnScrollListener(new FeedBackScrollListener(this));
		// The loading view is shown just before the first load starts. FeedBackLoadTask receives a
		// single empty-string argument.
		loadingView.setVisibility(View.VISIBLE);
		new FeedBackLoadTask(this, (byte) 0).execute(new String[] { "" });

	}

}
