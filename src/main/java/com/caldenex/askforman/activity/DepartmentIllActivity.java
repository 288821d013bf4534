/*
 * Shows either a paged list of questions or a paged list of experts for one illness, both in the
 * same ListView, with a single-row grid of symptom names above it. onCreate reads illId, illname
 * and status from the extras, fills the grid from SymptomLoader, attaches a load-more footer and,
 * if the network is up, starts the question list. The top button switches listMode between 1
 * (questions, through showIllQuestions and DepartmentIllRefreshTask) and 2 (experts, through
 * showDoctors and DepartmentIllLoadTask). The footer button runs the task for the current mode
 * with the argument "more". currentTask keeps the latest first-page load so that a new one can
 * cancel it, and every step sets the content, loading, retry and no-data views by hand.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;
import com.caldenex.ill.adapter.ChoiceAdapter;
import com.caldenex.ill.adapter.IllQuestionAdapter;
import com.caldenex.ill.data.QuestionPageLoader;
import com.caldenex.ill.data.SymptomLoader;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.doc.data.IllnessExpertListLoader;
import com.caldenex.expertlib.ill.adapter.ExpertListAdapter;
import com.caldenex.expertlib.model.ExpertDetail;

import java.util.ArrayList;
import java.util.List;

public class DepartmentIllActivity extends Activity implements OnClickListener {
	private ListView resultList;
	TextView headerText, titleText;
	/**
	 * Id of the grid's first entry, which is the default selection unless status is 2.
	 */
	private long firstItemId;
	View loadingView, noDataView, retryLayout;
	LinearLayout contentLayout;
	private LinearLayout titleContainer;
	private Button specialistButton;
	private String illId;
	String illName;
	String userId, userName;

	ExpertListAdapter doctorAdapter;
	IllnessExpertListLoader doctorDataSource;
	private View footerView = null;
	Button loadMoreButton = null;
	ProgressBar footerProgress = null;
	/**
	 * hasIllSelected gates the top toggle button. It becomes true only when onCreate starts a
	 * question load with the network available.
	 */
	boolean needReload = false, hasIllSelected = false;
	// 1 问题列表 2 专家列表
	int listMode = 1;
	// 另一请求的url data 和 adapter
	IllQuestionAdapter questionAdapter;
	QuestionPageLoader questionDataSource;
	SymptomLoader illDataSource;
	/**
	 * Launch mode read from the extras. A value of 2 means illId itself is the selected id; any
	 * other value selects the first grid entry.
	 */
	private int status;
	HorizontalScrollView categoryScroll;
	ChoiceAdapter titleAdapter;
	List titleList = new ArrayList();
	/**
	 * The id given to QuestionPageLoader when questions are loaded.
	 */
	long selectedIllId;
	/**
	 * onCreate overwrites this with 30% of the screen width, for example 324 px on a display 1080
	 * px wide.
	 */
	private int columnWidth = 300;

	/**
	 * Cancels the task with interruption allowed. A task that has already finished is not
	 * affected, and a null currentTask is skipped.
	 */
	private void cancelCurrentTask() {
		if (currentTask != null) {
			currentTask.cancel(true);
		}
	}

	/**
	 * Only the first-page loads started by showIllQuestions and showDoctors are stored here. The
	 * load-more tasks started in onClick are not stored, so cancelCurrentTask does not reach them.
	 */
	AsyncTask currentTask;

	/**
	 * Builds a new loader and adapter on every call, so returning from the expert view reloads the
	 * questions for selectedIllId from scratch. The footer controls stay hidden while the task
	 * runs, and the task receives an empty string, whereas load-more passes "more".
	 */
	final void showIllQuestions() {
		// 设置点击提问的监听器
		resultList
				.setOnItemClickListener(new DepartmentQuestionClickListener(
						this));

		contentLayout.setVisibility(View.VISIBLE);
		retryLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);

		// 从网络获取问题
		listMode = 1;
		questionDataSource = new QuestionPageLoader(this, selectedIllId);
		questionAdapter = new IllQuestionAdapter(this);

		questionAdapter.setQuestions(questionDataSource);
		resultList.setAdapter(questionAdapter);
		// Cancels the previous first-page load before starting this one, so two such loads for the
		// list do not run at once.
		cancelCurrentTask();
		// 显示加载中
		loadingView.setVisibility(View.VISIBLE);
		// 隐藏加载更多
		footerProgress.setVisibility(View.GONE);
		loadMoreButton.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);
		currentTask = new DepartmentIllRefreshTask(this, (byte) 0).execute(new String[] { "" });
	}

	/**
	 * Works like showIllQuestions but for experts. It leaves noDataView and the footer controls as
	 * they were, and it creates the loader with the activity only, without an illness id.
	 */
	final void showDoctors() {
		resultList
				.setOnItemClickListener(new DepartmentExpertClickListener(this));
		// 显示内容页面
		contentLayout.setVisibility(View.VISIBLE);
		// 隐藏loading
		retryLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		// 切换到专家页
		listMode = 2;
		// 加载之
		cancelCurrentTask();
		doctorDataSource = new IllnessExpertListLoader(this);
		doctorAdapter = new ExpertListAdapter(this);

		doctorAdapter.setData(doctorDataSource);
		resultList.setAdapter(doctorAdapter);
		loadingView.setVisibility(View.VISIBLE);
		currentTask = new DepartmentIllLoadTask(this, (byte) 0).execute(new String[] { "" });
	}

	/**
	 * 切换不同请求
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// The footer controls are hidden before the network check, so an offline tap hides them as
		// well.
		case R.id.top_button_one:
			footerProgress.setVisibility(View.GONE);
			loadMoreButton.setVisibility(View.GONE);
			footerText.setVisibility(View.GONE);

			NetworkChecker connectivity = new NetworkChecker(this);
			boolean networkAvailable = connectivity.isAvailable();

			if (!networkAvailable) {
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.hint_network_unavailable),
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				loadingView.setVisibility(View.GONE);
				retryLayout.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
			} else {
				// The toggle reads listMode before switching. In mode 2 it loads questions and
				// labels the button for experts; in mode 1 it loads experts and labels it for
				// questions. The label therefore always names the view you would switch to.
				if (hasIllSelected) {
					if (listMode == 2) {
						// 切换按钮改为专家
						specialistButton.setText("专家");
						loadingView.setVisibility(View.GONE);
						needReload = true;
						showIllQuestions();

					} else {
						// 切换按钮改为问题
						specialistButton.setText("问题");
						StatService.onEvent(this, "illClick", "推荐专家按钮");
						showDoctors();
					}
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							"请选择疾病", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.BOTTOM, 0, 0);
					toast.show();
				}
			}

			break;
		// Retry reloads whichever mode was active last. The two ifs never both run, because
		// showIllQuestions leaves listMode at 1.
		case R.id.retry:
			NetworkChecker connectivity2 = new NetworkChecker(this);
			boolean networkAvailable2 = connectivity2.isAvailable();
			if (!networkAvailable2) {
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.hint_network_unavailable),
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.show();
				loadingView.setVisibility(View.GONE);
				retryLayout.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
			} else {
				// 如果网络正常正常加载问题
				if (listMode == 1) {
					loadingView.setVisibility(View.VISIBLE);
					footerProgress.setVisibility(View.GONE);
					loadMoreButton.setVisibility(View.GONE);
					footerText.setVisibility(View.GONE);

					showIllQuestions();
				}
				// 如果网络正常正常加载专家
				if (listMode == 2) {
					loadingView.setVisibility(View.VISIBLE);
					showDoctors();
				}
			}
			break;
		case R.id.back_btn_top:
			finish();
			break;
		// The footer button hides itself, shows the progress bar and text, and asks the current
		// mode's task for more items.
		case R.id.load_more_button:// 底部按钮点击事件
			if (listMode == 1) {
				// 隐藏按钮，显示进度条
				loadMoreButton.setVisibility(View.GONE);
				footerProgress.setVisibility(View.VISIBLE);
				footerText.setVisibility(View.VISIBLE);
				// 加载更多
				new DepartmentIllRefreshTask(this, (byte) 0).execute(new String[] { "more" });
			} else {
				// 隐藏按钮，显示进度条
				loadMoreButton.setVisibility(View.GONE);
				footerProgress.setVisibility(View.VISIBLE);
				footerText.setVisibility(View.VISIBLE);
				// 加载更多
				new DepartmentIllLoadTask(this, (byte) 0).execute(new String[] { "more" });
			}
			break;
		default:
			break;
		}
	}

	TextView footerText;

	/**
	 * Takes the adapter off the list, which leaves it with no rows.
	 */
	final void resetList() {
		resultList.setAdapter(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dept_feed_activity);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// For example, a width of 1080 px gives 324 px columns. The grid built below is this width
		// multiplied by the number of symptoms.
		columnWidth = (int) (metric.widthPixels * 0.3);

		titleText = (TextView) findViewById(R.id.top_title_text);
		resultList = (ListView) findViewById(R.id.result_ill_list);

		contentLayout = (LinearLayout) findViewById(R.id.result_ill_list_container);
		titleContainer = (LinearLayout) findViewById(R.id.title_container);

		// init() has to run before locationStore is read on the next line.
		ActivityHelper.init();
		// The saved location (province, city) filters the experts.
		ExpertDetail expert = ActivityHelper.locationStore.getPositionInfo();
		userId = expert.getDoctorId();
		userName = expert.getDoctorName();
		loadingView = findViewById(R.id.ill_loading_layout);
		loadingView.setVisibility(View.GONE);

		noDataView = findViewById(R.id.no_data_view);
		headerText = (TextView) findViewById(R.id.ill_title);
		retryLayout = findViewById(R.id.retry);
		retryLayout.setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		illId = extras.getString("illId");
		illName = extras.getString("illname");

		status = extras.getInt("status");
		illDataSource = new SymptomLoader(this, illId);

		// Adds one grid title per symptom, in loader order. The Log.e calls only trace the count
		// and the names.
		for (int i = 0; i < illDataSource.getSymptomCount(); i++) {
			titleList.add(illDataSource.getSymptomName(i));
			Log.e("illDatasource.getCount()", "" + illDataSource.getSymptomCount());
			Log.e("illDatasource.getName(i)", "" + illDataSource.getSymptomName(i));
		}
		Log.e("titleList.size()", "" + titleList.size());

		titleAdapter = new ChoiceAdapter(getApplicationContext(), titleList);
		titleAdapter.setItems(illDataSource);

		// getItemId(0) is read without a size check, so the loader must supply at least one
		// symptom.
		firstItemId = Long.parseLong(String.valueOf(titleAdapter.getItemId(0)));
		selectedIllId = firstItemId;

		GridView t = new GridView(getApplicationContext());
		t.setColumnWidth(columnWidth);
		t.setNumColumns(GridView.AUTO_FIT);
		t.setGravity(Gravity.CENTER);
		t.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Making the total width equal column width times count keeps every title on one row
		// inside the horizontal scroller. For example, 5 symptoms at 324 px give 1620 px, and
		// AUTO_FIT then yields 5 columns.
		int gridTotalWidth = columnWidth * titleList.size();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				gridTotalWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		t.setLayoutParams(params);
		t.setAdapter(titleAdapter);
		titleContainer.addView(t);
		t.setOnItemClickListener(new DepartmentItemClickListener(this));

		categoryScroll = (HorizontalScrollView) findViewById(R.id.horScrollView);

		titleText.setText(illName);

		specialistButton = (Button) findViewById(R.id.top_button_one);
		specialistButton.setVisibility(View.VISIBLE);

		specialistButton.setText("专家");
		specialistButton.setOnClickListener(this);

		findViewById(R.id.back_btn_top).setOnClickListener(this);
		// The footer is inflated and added only when the list has none yet. It must exist before
		// showIllQuestions runs, because that method changes footerProgress, loadMoreButton and
		// footerText.
		if (resultList.getFooterViewsCount() == 0) {
			footerView = getLayoutInflater().inflate(R.layout.load_more_bar,
					null);
			loadMoreButton = (Button) footerView
					.findViewById(R.id.load_more_button);
			footerProgress = (ProgressBar) footerView
					.findViewById(R.id.refresh_status);
			footerText = (TextView) footerView
					.findViewById(R.id.text_load_next);
			footerProgress.setVisibility(View.GONE);
			loadMoreButton.setVisibility(View.GONE);
			footerText.setVisibility(View.GONE);
			loadMoreButton.setOnClickListener(this);
			resultList.addFooterView(footerView);
		}
		if (resultList.getFooterViewsCount() == 0) {
			footerProgress.setVisibility(View.GONE);
			loadMoreButton.setVisibility(View.GONE);
			footerText.setVisibility(View.GONE);
			loadMoreButton.setOnClickListener(this);
			resultList.addFooterView(footerView);
		}

		// With status 2 the first-item default is replaced by illId parsed as a long. A
		// non-numeric illId throws NumberFormatException.
		if (status == 2) {
			selectedIllId = Long.parseLong(illId);
			NetworkChecker connectivity = new NetworkChecker(this);
			boolean networkAvailable = connectivity.isAvailable();

			if (!networkAvailable) {
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.hint_network_unavailable),
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				loadingView.setVisibility(View.GONE);
				retryLayout.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
			} else {
				selectedIllId = Long.parseLong(illId);
				questionDataSource = new QuestionPageLoader(DepartmentIllActivity.this,
						selectedIllId);
				showIllQuestions();

				needReload = false;
				// This flag is set only on the online path, and retry does not set it. After an
				// offline launch the toggle button therefore only shows the pick-an-illness toast.
				hasIllSelected = true;

			}
		} else {
			NetworkChecker connectivity = new NetworkChecker(this);
			boolean networkAvailable = connectivity.isAvailable();

			if (!networkAvailable) {
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.hint_network_unavailable),
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.show();
				loadingView.setVisibility(View.GONE);
				retryLayout.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
			} else {
				questionDataSource = new QuestionPageLoader(DepartmentIllActivity.this,
						selectedIllId);
				showIllQuestions();

				needReload = false;
				hasIllSelected = true;

			}

		}

	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

}
