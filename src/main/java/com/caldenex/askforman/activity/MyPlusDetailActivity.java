/*
 * Shows the detail of one plus record identified by plusId, which comes either from the last path
 * segment of the intent's data URI or from the plusId extra. A PlusDataSource built from that id
 * supplies a PlusInfo; if the source is already ready, bindPlusData fills the views at once, and
 * for note and plus types a PlusDetailFetchTask is still started for fresh data, otherwise the
 * task is the only source. The action button runs a PlusDetailInfoTask after a network check, and
 * the report button asks for confirmation before PlusDetailConfirmListener runs. When the extra
 * comeflag is "plusask", back navigation stores tab index 1 in the "TabActivity" preferences and
 * starts HomeTabActivity.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.ask.adapter.DeptListAdapter;
import com.caldenex.askforman.R;
import com.caldenex.asklib.db.PersonalCenterDao;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.doc.expert.PlusDataSource;
import com.caldenex.doc.expert.PlusTicketRequest;
import com.caldenex.doc.model.PlusInfo;

import java.util.Arrays;

public class MyPlusDetailActivity extends Activity implements OnClickListener {
	DeptListAdapter adapter;
	ListView commentList;
	private TextView descriptionView;
	LinearLayout errorLayout;
	private TextView headerView;
	private TextView introView;
	private boolean dataReady;

	PlusTicketRequest plusHelper;
	String plusId;
	PlusDataSource plusDataSource;

	String plusType;
	TextView reportButton;
	View loadingLayout;
	PlusInfo plusInfo;
	LinearLayout actionButton;
	private TextView addressView;
	private TextView timeView;
	private TextView subtitleView;
	View contentContainer;
	private View noteContainer;

	boolean visible = false;
	private TextView noteView;
	private TextView noteLabel;
	private TextView priceView;
	private TextView scoreView;
	private TextView statusView;
	private TextView titleView;
	private String comeFlag;

	/**
	 * Chooses controls by comparing plusType case-insensitively with string resources: the plus
	 * type shows action and report only when getState() is 1, the note type shows report only, and
	 * any other type hides action and makes report invisible.
	 */
	final void bindPlusData() {
		this.scoreView.setText(String.valueOf(this.plusInfo.getScore()));
		this.headerView.setText(this.plusType);
		if (this.plusType.equalsIgnoreCase(getString(R.string.plus_plus))) {
			if (this.plusInfo.getState() == 1) {
				this.actionButton.setVisibility(View.VISIBLE);
				this.actionButton.setOnClickListener(this);
				this.reportButton.setVisibility(View.VISIBLE);
				this.reportButton.setOnClickListener(this);
			}
		} else {
			this.actionButton.setVisibility(View.GONE);
			if (this.plusType.equalsIgnoreCase(getString(R.string.plus_note))) {
				this.reportButton.setVisibility(View.VISIBLE);
				this.reportButton.setOnClickListener(this);
			} else {
				this.reportButton.setVisibility(View.INVISIBLE);
			}
		}
		// A null or empty description hides its view; setText still runs on it afterwards.
		if (this.plusInfo.getDescription() == null
				|| this.plusInfo.getDescription().equals("")) {
			this.descriptionView.setVisibility(View.GONE);
		}
		this.descriptionView.setText(this.plusInfo.getDescription());
		this.titleView.setText(this.plusInfo.getTitle());
		this.subtitleView.setText(this.plusInfo.getSubtitle());
		this.timeView.setText(this.plusInfo.getTime());
		this.statusView.setText(this.plusInfo.getStatus());
		this.addressView.setText(this.plusInfo.getAddress());
		this.introView.setText(this.plusInfo.getIntro());
		this.priceView.setText(this.plusInfo.getPrice());

		// A new adapter is built on each call and bound to the same plusDataSource.
		this.adapter = new DeptListAdapter(this);
		this.adapter.setDataSource(this.plusDataSource);
		this.commentList.setAdapter(this.adapter);
		// A non-empty note is shown and ends the method; otherwise both the note container and its
		// label are hidden.
		if (!this.plusInfo.getNote().equals("")) {
			this.noteView.setText(this.plusInfo.getNote());
			return;
		}
		this.noteContainer.setVisibility(View.GONE);
		this.noteLabel.setVisibility(View.GONE);
	}

	public void onClick(View paramView) {
		// Only the back, report and action ids do anything; the action case has no body and leaves
		// the switch for the network check below.
		switch (paramView.getId()) {
		default:
			return;
		case R.id.plus_detail_back:
			if (comeFlag != null && comeFlag.equals("plusask")) {
				SharedPreferences perferences = getSharedPreferences(
						"TabActivity", Context.MODE_PRIVATE);
				Editor editor = perferences.edit();
				editor.putInt("index", 1);
				editor.commit();
				Intent i = new Intent(MyPlusDetailActivity.this,
						HomeTabActivity.class);
				startActivity(i);
				return;
			}
			finish();
			return;
		case R.id.report:
			// The confirming action is attached to the negative button labelled ensure, and the
			// positive cancel button has no listener, so the dialog just closes on cancel.
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.pay_decline_confirm))
					.setNegativeButton(
							getString(R.string.ensure),
							new PlusDetailConfirmListener(
									this))
					.setPositiveButton(
							getString(R.string.cancel), null).show();
			return;
		case R.id.actionButton:
		}
		NetworkChecker nwChecker = new NetworkChecker(this);
		if (!nwChecker.isAvailable()) {
			Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.no_network), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		// The button is disabled before the task starts so repeated taps cannot start several
		// tasks.
		this.actionButton.setEnabled(false);
		new PlusDetailInfoTask(this).execute(new String[] { "" });
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.plus_detail);
		// For a URI ending in ".../123.html", the last segment "123.html" splits on dots into
		// "123", which becomes plusId; a segment without a dot is used whole, and one made only of
		// dots gives an empty array and an empty id.
		if (getIntent().getData() != null) {
			String[] arrayOfString = getIntent().getData().toString()
					.split("/");
			Arrays.toString(arrayOfString);
			arrayOfString = arrayOfString[(arrayOfString.length - 1)]
					.split("\\.");
			if (arrayOfString.length > 0) {
				this.plusId = arrayOfString[0];
			} else {
				this.plusId = "";
			}
		} else {
			Intent i = getIntent();
			this.plusId = i.getStringExtra("plusId");
			comeFlag = i.getStringExtra("comeflag");

		}
		// Only a non-empty id gets a ticket request and has its update flag cleared in
		// PersonalCenterDao.
		if (!this.plusId.equals("")) {
			this.plusHelper = new PlusTicketRequest(this, this.plusId);
			this.plusDataSource = new PlusDataSource(this, this.plusId);
			PersonalCenterDao daoPerson = new PersonalCenterDao(this);
			PersonalCenterDao.clearUpdateFlag(this.plusId);
		}
		this.commentList = ((ListView) findViewById(R.id.group_list));
		this.contentContainer = findViewById(R.id.dynamicLayout);
		this.plusDataSource = new PlusDataSource(this, this.plusId);
		this.headerView = ((TextView) findViewById(R.id.plus_detail_headerText));
		this.reportButton = ((TextView) findViewById(R.id.report));
		this.reportButton.setOnClickListener(this);
		this.noteContainer = findViewById(R.id.plus_detail_note_container);
		this.noteLabel = ((TextView) findViewById(R.id.plus_detail_note_label));
		this.actionButton = ((LinearLayout) findViewById(R.id.actionButton));
		this.actionButton.setOnClickListener(this);
		this.scoreView = ((TextView) findViewById(R.id.score));
		this.titleView = ((TextView) findViewById(R.id.plus_detail_title));
		this.descriptionView = ((TextView) findViewById(R.id.plus_desc));
		this.subtitleView = ((TextView) findViewById(R.id.plus_subtitle));
		this.timeView = ((TextView) findViewById(R.id.plus_time));
		this.statusView = ((TextView) findViewById(R.id.plus_status));
		this.addressView = ((TextView) findViewById(R.id.plus_address));
		this.priceView = ((TextView) findViewById(R.id.price));
		this.noteView = ((TextView) findViewById(R.id.plus_detail_note));
		this.introView = ((TextView) findViewById(R.id.plus_detail_intro));
		this.loadingLayout = findViewById(R.id.loadingLayout);
		// The loading layout stays hidden until the cached-data path below shows it for note and
		// plus types.
		this.loadingLayout.setVisibility(View.INVISIBLE);
		this.errorLayout = ((LinearLayout) findViewById(R.id.errorLayout));
		this.errorLayout
				.setOnClickListener(new PlusDetailClickListener(this));
		this.plusInfo = this.plusDataSource.getPlusInfo();
		this.dataReady = this.plusDataSource.isReady();
		this.plusType = this.plusInfo.getType();
		// Ready data is shown first; for note and plus types a fetch still runs, or the error
		// layout appears when offline.
		if (this.dataReady) {
			bindPlusData();
			if ((this.plusType.equalsIgnoreCase(getString(R.string.plus_note)))
					|| (this.plusType
							.equalsIgnoreCase(getString(R.string.plus_plus)))) {
				this.loadingLayout.setVisibility(View.VISIBLE);

				NetworkChecker nwChecker = new NetworkChecker(this);
				if (!nwChecker.isAvailable()) {
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.no_network), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					errorLayout.setVisibility(View.VISIBLE);
					loadingLayout.setVisibility(View.GONE);
				} else {
					new PlusDetailFetchTask(this).execute(new String[] { "" });
				}
			}
		} else {
			NetworkChecker nwChecker = new NetworkChecker(this);
			if (!nwChecker.isAvailable()) {
				Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.no_network), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				
			} else {
				new PlusDetailFetchTask(this).execute(new String[] { "" });
			}
			
			
		}
		new TextViewSetter(this, R.id.plus_detail_top_title, R.string.plus_detail_title);
		findViewById(R.id.plus_detail_back).setOnClickListener(this);
		findViewById(R.id.plus_detail_right_button).setVisibility(View.INVISIBLE);
	}

	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		switch (paramInt) {
		default:
			break;
		// The back key repeats the back-button handling, but super.onKeyDown still runs afterwards
		// for every key, including back.
		case KeyEvent.KEYCODE_BACK:
			if (comeFlag != null && comeFlag.equals("plusask")) {
				SharedPreferences perferences = getSharedPreferences(
						"TabActivity", Context.MODE_PRIVATE);
				Editor editor = perferences.edit();
				editor.putInt("index", 1);
				editor.commit();

				Intent i = new Intent(MyPlusDetailActivity.this,
						HomeTabActivity.class);
				startActivity(i);
			} else {
				finish();
			}
			break;
		}

		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// visible is true only between onResume and onPause.
		this.visible = false;
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.visible = true;
		StatService.onResume(this);
	}

	
}
