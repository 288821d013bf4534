/*
 * Shows one doctor's profile header and a list of booking time slots. The profile fields come
 * straight from the launching intent and are written into the header views in onCreate. The photo
 * goes through the shared universal image loader, with a default photo used while loading, for an
 * empty URI and on failure. The slots come from ExpertPlusLoadTask, which loadTimes starts and
 * whose timesTask field prevents overlapping loads. Taps on a slot go to
 * PlusTimeItemClickListener, and taps on the no-time layout go to PlusTimeClickListener.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.expertlib.ColorRes;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.adapter.ScheduleAdapter;
import com.caldenex.expertlib.doc.data.ExpertScheduleLoader;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

public class ExpertPlusTimeActivity extends Activity {
	long docId;
	String docName;
	private String docTitle, docHospital, docDepartment, docEduHistory,
			docAskNum, docPlusNum, docPhoto;
	private ImageView photoView;
	private TextView titleView, eduHistoryView, hospitalView, askNumView,
			plusNumView;
	ListView timeList;

	// 预约信息
	ExpertScheduleLoader docModel;
	ScheduleAdapter timeAdapter;
	ExpertPlusLoadTask timesTask;
	DisplayImageOptions displayOptions;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadingListener = new ImageFadeInListener(
			this);

	View photoContainer, bookingLayout, noTimeLayout;
	private TextView noTimeText;

	/**
	 * Colours everything from index 4 to the end, which is the count after the four-character
	 * prefixes used in onCreate. For example, "已解答：12" keeps the prefix plain and highlights "12".
	 * Text shorter than four characters makes setSpan throw, because the start would pass the end.
	 */
	private SpannableStringBuilder highlightCount(String text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						ColorRes.highlight_color)), 4, text.length(),
				SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	/**
	 * Starts at most one schedule load at a time; onTimesLoaded clears timesTask for a retry.
	 */
	void loadTimes(long docId) {
		if (timesTask == null) {
			timesTask = new ExpertPlusLoadTask(this);
			timesTask.execute(Long.valueOf(docId));
		}
	}

	/**
	 * Static and package-private, and takes the activity to reset; once it has run, the next
	 * loadTimes call can start a new task.
	 */
	static void onTimesLoaded(ExpertPlusTimeActivity activity) {
		activity.timesTask = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ExpertLayout.expert_plus_time);
		// The same default photo covers the loading, empty and failed cases. Images are cached in
		// memory and on disk, so a second display of the same URI can be served from the cache.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(ConsultConstants.default_doctor_photo)
				.showImageForEmptyUri(ConsultConstants.default_doctor_photo)
				.showImageOnFail(ConsultConstants.default_doctor_photo).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

		new ViewTextSetter(this, ExpertId.header_title, "预约专家");

		// A missing docID reads as 0, and that 0 is still passed to loadTimes at the end of
		// onCreate.
		docId = getIntent().getLongExtra("docID", 0);
		docName = getIntent().getStringExtra("docName");
		docTitle = getIntent().getStringExtra("docTitle");
		docHospital = getIntent().getStringExtra("docHospital");
		docDepartment = getIntent().getStringExtra("docDepartment");
		docEduHistory = getIntent().getStringExtra("docEduHistory");
		docAskNum = getIntent().getStringExtra("docAsk_num");
		docPlusNum = getIntent().getStringExtra("docPlus_num");
		docPhoto = getIntent().getStringExtra("docPhoto");

		photoContainer = findViewById(ExpertId.photo_container);
		bookingLayout = findViewById(ExpertId.booking_layout);
		noTimeLayout = findViewById(ExpertId.no_time_layout);
		noTimeText = (TextView) findViewById(ExpertId.no_time_text);
		noTimeText.setText("该医生没有预约时间");
		noTimeLayout.setOnClickListener(new PlusTimeClickListener(this));

		photoView = (ImageView) findViewById(ExpertId.photo_image);
		imageLoader.displayImage(docPhoto, photoView, displayOptions,
				imageLoadingListener);

		titleView = (TextView) findViewById(ExpertId.doc_title_text);
		eduHistoryView = (TextView) findViewById(ExpertId.doc_edu_text);
		hospitalView = (TextView) findViewById(ExpertId.doc_hospital_text);
		askNumView = (TextView) findViewById(ExpertId.doc_ask_num_text);
		plusNumView = (TextView) findViewById(ExpertId.doc_plus_num_text);
		timeList = (ListView) findViewById(ExpertId.time_list);
		timeAdapter = new ScheduleAdapter(this);
		timeList.setAdapter(timeAdapter);
		timeList.setOnItemClickListener(new PlusTimeItemClickListener(this));

		// A missing count extra is concatenated as the text "null", which is still long enough for
		// highlightCount.
		askNumView.setText(highlightCount("已解答：" + docAskNum));
		plusNumView.setText(highlightCount("已预约：" + docPlusNum));
		titleView.setText(docTitle);
		eduHistoryView.setText(docEduHistory);
		// Hospital and department share one line, separated by a tab character.
		hospitalView.setText(docHospital + "\t" + docDepartment);
		imageLoader.displayImage(docPhoto, photoView, displayOptions,
				imageLoadingListener);
		new ViewTextSetter(this, ExpertId.title_text, docName + "医生");
		new FinishOnClick(this, ExpertId.back_button);

		// The schedule loader and the adapter both exist before loadTimes starts the task, which
		// is the last step of onCreate.
		docModel = new ExpertScheduleLoader(this);
		loadTimes(docId);
	}
}
