/*
 * Shows one expert's profile and offers actions on it. onCreate finds the views, sets up photo
 * display options, takes the expert id from an extra or from the data URI, then starts
 * ExpertDetailLoadTask with a new ExpertDetailLoader. showDetail copies fields of
 * docDetailModel.expert into the views and hides sections, buttons or the bottom bar depending on
 * the loaded values. fillTable writes a 2-D string array into the info table. onClick opens the
 * booking, more-detail, consult and consult-record screens, passing expert fields as extras or
 * through the "plus" and "consult" shared preferences.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.R;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.doc.data.ExpertDetailLoader;
import com.caldenex.expertlib.util.ViewTextSetter;

public class ExpertDetailActivity extends Activity implements View.OnClickListener {
	RelativeLayout headerLayout;
	LinearLayout bottomLayout;
	ImageView photoView;

	TextView askNumView;
	TextView plusNumView;
	TextView nameView;
	TextView titleView;
	TextView hospitalView;
	TextView skillView;
	TextView departmentView;
	View plusButton;
	View consultButton;
	View skillLayout;
	View detailLayout;
	View moreLayout;
	View loadMoreButton;
	TableLayout infoTable;
	ExpertDetailLoader docDetailModel;
	long docId;
	private View backButton;

	/**
	 * Universal Image Loader's shared singleton, which shows the expert photo in showDetail.
	 */
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadingListener = new FadeInImageListener();

	// Row 0 and column 0 of the table hold the headers, so the data starts at index 1.
	static void fillTable(ExpertDetailActivity activity, String[][] rows) {
		// Row i of the table receives rows[i-1]. For example rows[0][1] goes to table row 1, cell
		// 2. The table needs at least rows.length + 1 rows, each with enough TextView cells. Null
		// or empty entries leave the cell's current text.
		for (int i = 1; i <= rows.length; i++) {
			for (int j = 1; j <= rows[i - 1].length; j++) {
				TextView cell = (TextView) ((TableRow) activity.infoTable
						.getChildAt(i)).getChildAt(j);
				if (rows[i - 1][j - 1] != null && !rows[i - 1][j - 1].equals("")) {
					cell.setText(rows[i - 1][j - 1]);
				}
			}
		}
	}

	/**
	 * Called once docDetailModel.expert is filled. getGoodAt and getIntro must not be null.
	 */
	static void showDetail(ExpertDetailActivity activity) {
		// The header shows the expert's name with the "医生" suffix appended.
		new ViewTextSetter(activity, R.id.header_title,
				activity.docDetailModel.expert.getName() + "医生");
		if (activity.askNumView != null) {
			activity.askNumView.setText(String
					.valueOf(activity.docDetailModel.expert.getReplyCount()));
		}
		if (activity.plusNumView != null) {
			activity.plusNumView.setText(String
					.valueOf(activity.docDetailModel.expert.getFansCount()));
		}
		// The photo URL is taken from getRemark(). displayOptions supplies the placeholder for an
		// empty URL or a failed load.
		activity.imageLoader.displayImage(activity.docDetailModel.expert.getRemark(),
				activity.photoView, activity.displayOptions,
				activity.imageLoadingListener);
		// nameView shows getTitle() and titleView shows getSpecialty(). Keep this mapping in mind
		// when changing the layout.
		if (activity.nameView != null) {
			activity.nameView.setText(activity.docDetailModel.expert.getTitle());
		}
		if (activity.titleView != null) {
			activity.titleView.setText(activity.docDetailModel.expert
					.getSpecialty());
		}
		if (activity.hospitalView != null) {
			activity.hospitalView.setText(activity.docDetailModel.expert
					.getHospital()
					+ "  "
					+ activity.docDetailModel.expert.getDepartment());
		}
		// department_text is looked up here instead of in onCreate. It shows getGoodAt(), while
		// skillView shows getIntro().
		activity.departmentView = (TextView) activity
				.findViewById(R.id.department_text);
		if (!activity.docDetailModel.expert.getGoodAt().equals("")) {
			activity.departmentView.setText(activity.docDetailModel.expert
					.getGoodAt());
		} else {
			activity.skillLayout.setVisibility(View.GONE);
		}
		if (!activity.docDetailModel.expert.getIntro().equals("")) {
			activity.skillView.setText(activity.docDetailModel.expert.getIntro());
		} else {
			activity.detailLayout.setVisibility(View.GONE);
		}
		if (activity.plusButton != null) {
			activity.plusButton.setOnClickListener(activity);
		}
		// When isMale() is false, the plus button is hidden. When hasAgeOne() is false, the
		// consult button is hidden. When both are false, the whole bottom bar goes.
		if (!activity.docDetailModel.isMale()) {
			activity.plusButton.setVisibility(View.GONE);
		}
		if (activity.consultButton != null) {
			activity.consultButton.setVisibility(View.VISIBLE);
			activity.consultButton.setOnClickListener(activity);
		}
		if (!activity.docDetailModel.hasAgeOne()) {
			activity.consultButton.setVisibility(View.GONE);
		}
		if (!activity.docDetailModel.hasAgeOne()
				&& !activity.docDetailModel.isMale()) {
			activity.bottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The booking button logs a StatService event, then opens ExpertPlusTimeActivity. Its
		// "docID" extra is the value of getTimestamp().
		if (v.getId() == R.id.plus_button) {

			StatService.onEvent(this, "ExpertDetailActivity",
					"预约挂号按钮点击次数");

			Intent intent = new Intent();
			intent.setClass(ExpertDetailActivity.this,
					ExpertPlusTimeActivity.class);
			intent.putExtra("docID", docDetailModel.expert.getTimestamp());
			intent.putExtra("docName", docDetailModel.expert.getName());
			intent.putExtra("docTitle", docDetailModel.expert.getTitle());
			intent.putExtra("docHospital", docDetailModel.expert.getHospital());
			intent.putExtra("docDepartment",
					docDetailModel.expert.getDepartment());
			intent.putExtra("docEduHistory",
					docDetailModel.expert.getSpecialty());
			// The counts are sent as strings, made by concatenating with "". "docAsk_num" gets the
			// fans count and "docPlus_num" gets the reply count.
			intent.putExtra("docAsk_num", docDetailModel.expert.getFansCount()
					+ "");
			intent.putExtra("docPlus_num", docDetailModel.expert.getReplyCount()
					+ "");
			intent.putExtra("docPhoto", docDetailModel.expert.getRemark());

			// Mode 0 is private. commit() writes synchronously, so the name is stored before the
			// next screen starts.
			SharedPreferences.Editor editor = this.getSharedPreferences("plus", 0).edit();
			editor.putString("docName", docDetailModel.expert.getName());
			editor.commit();

			startActivity(intent);
		} else if (v.getId() == R.id.detail_more_layout) {
			Intent intent = new Intent(this, ExpertDetailMoreActivity.class);
			intent.putExtra("docName", docDetailModel.expert.getName());
			intent.putExtra("synopsis", docDetailModel.expert.getIntro());
			// "notes" is getNote() directly followed by getAvatar(). "adress" is the loader's
			// getTitle().
			intent.putExtra("notes", docDetailModel.getNote()
					+ docDetailModel.expert.getAvatar());
			intent.putExtra("adress", docDetailModel.getTitle());
			startActivity(intent);
		} else if (v.getId() == R.id.consult_button) {

			StatService.onEvent(this, "ExpertDetailActivity",
					"咨询专家按钮点击次数");
			Intent intent = new Intent();
			intent.setClass(ExpertDetailActivity.this, ConsultAskActivity.class);
			// For the consult screen, the expert id goes through the "consult" preferences under
			// "docID", not as an intent extra.
			getSharedPreferences("consult", 0).edit()
					.putLong("docID", docDetailModel.expert.getTimestamp()).commit();
			startActivity(intent);

		} else if (v.getId() == R.id.consult_record_layout) {
			
			StatService.onEvent(this, "ExpertDetailActivity", "咨询记录列表点击");

			Intent intent = new Intent();
			intent.setClass(ExpertDetailActivity.this,
					ConsultRecordActivity.class);
			intent.putExtra("docID", docDetailModel.expert.getTimestamp());
			intent.putExtra("docName", docDetailModel.expert.getName());
			intent.putExtra("docTitle", docDetailModel.expert.getTitle());
			intent.putExtra("docHospital", docDetailModel.expert.getHospital());
			intent.putExtra("docDepartment",
					docDetailModel.expert.getDepartment());
			intent.putExtra("docEduHistory",
					docDetailModel.expert.getSpecialty());
			intent.putExtra("docAsk_num", docDetailModel.expert.getFansCount()
					+ "");
			intent.putExtra("docPlus_num", docDetailModel.expert.getReplyCount()
					+ "");
			intent.putExtra("docPhoto", docDetailModel.expert.getRemark());
			// Besides the booking extras, the record screen receives the two flags that control
			// the buttons in showDetail.
			intent.putExtra("is_consult", docDetailModel.hasAgeOne());
			intent.putExtra("is_plus", docDetailModel.isMale());

			SharedPreferences.Editor editor = this.getSharedPreferences("plus", 0).edit();
			editor.putString("docName", docDetailModel.expert.getName());
			editor.commit();
			startActivity(intent);
		} else if (v.getId() == R.id.ask_button) {

			Intent intent = new Intent();
			intent.setClass(ExpertDetailActivity.this, ConsultAskActivity.class);
			getSharedPreferences("consult", 0).edit()
					.putLong("docID", docDetailModel.expert.getTimestamp()).commit();
			startActivity(intent);

		} else if (v.getId() == R.id.detail_reload) {
			// Shows the loading layout again and reruns the detail load with the same docId.
			moreLayout.setVisibility(View.VISIBLE);
			new ExpertDetailLoadTask(this).execute("");
		} else if (v.getId() == R.id.back_button) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_expert_detail);
		ActivityHelper.setup(this);
		moreLayout = findViewById(R.id.detail_loading);
		loadMoreButton = findViewById(R.id.detail_reload);
		loadMoreButton.setOnClickListener(this);
		headerLayout = (RelativeLayout) findViewById(R.id.detail_header);
		infoTable = (TableLayout) findViewById(R.id.info_table);

		// Taps on the more-detail row and on the consult-record header go to onClick.
		findViewById(R.id.detail_more_layout).setOnClickListener(this);

		LinearLayout headerView = (LinearLayout) findViewById(R.id.consult_record_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		headerView.setOnClickListener(this);

		backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		photoView = (ImageView) findViewById(R.id.photo_image);
		askNumView = (TextView) findViewById(R.id.ask_num_text);
		plusNumView = (TextView) findViewById(R.id.plus_num_text);
		nameView = (TextView) findViewById(R.id.name_text);
		titleView = (TextView) findViewById(R.id.title_text);
		hospitalView = (TextView) findViewById(R.id.hospital_text);
		skillView = (TextView) findViewById(R.id.skill_text);
		plusButton = findViewById(R.id.plus_button);
		consultButton = findViewById(R.id.consult_button);
		skillLayout = findViewById(R.id.skill_layout);
		detailLayout = findViewById(R.id.detail_layout);

		// Same placeholder while loading, for an empty uri and on failure; cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(ConsultConstants.DEFAULT_PHOTO)
				.showImageForEmptyUri(ConsultConstants.DEFAULT_PHOTO)
				.showImageOnFail(ConsultConstants.DEFAULT_PHOTO).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		// Without a data URI the id comes from the "docId" extra, default 0. Otherwise it is the
		// last path segment before its first dot: ".../123.htm" gives 123. A segment of only dots
		// gives 0, and so does non-numeric text.
		if (this.getIntent().getData() == null) {
			this.docId = this.getIntent().getLongExtra("docId", 0);
		} else {
			String url = this.getIntent().getData().toString();
			// Empty trailing parts are dropped by split, so ".../123.htm/" still gives "123.htm"
			// as the last element.
			String[] v = url.split("/");
			// The dot is escaped because split takes a regular expression, and an unescaped dot
			// would match any character.
			String[] f = v[v.length - 1].split("\\.");
			if (f.length > 0) {
				try {
					this.docId = Long.parseLong(f[0]);
				} catch (NumberFormatException e) {
					this.docId = 0;
				}
			} else
				this.docId = 0;
		}
		// The loader is created only after docId is set, and then the load task runs.
		docDetailModel = new ExpertDetailLoader(this);
		new ExpertDetailLoadTask(this).execute("");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with StatService.onResume so each visible period of this screen is logged.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
