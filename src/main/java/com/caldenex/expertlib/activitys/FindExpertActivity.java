/*
 * Searches for experts, hospitals or diseases by keyword and shows the paged results in one list.
 * The search type label, picked from a popup, decides which model, adapter and load task a search
 * uses. The isDoctorMode, isHospitalMode and isDiseaseMode flags record the last search type, so
 * the reload layout can repeat that search. A search starts its task with an empty-string
 * argument, while the load-more methods pass "more" to the task of the same type. onCreate builds
 * the keyword suggestions, reads location info from ActivityHelper and attaches a single load-more
 * footer, whose button goes to FindExpertFilterClickListener.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.adapter.ClinicListAdapter;
import com.caldenex.expertlib.adapter.ConsultAdapter;
import com.caldenex.expertlib.adapter.DiseaseListAdapter;
import com.caldenex.expertlib.adapter.SearchSuggestAdapter;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.doc.city.HospitalDatabase;
import com.caldenex.expertlib.doc.data.IllnessExpertListLoader;
import com.caldenex.expertlib.doc.data.ExpertPageLoader;
import com.caldenex.expertlib.doc.data.ExpertPager;
import com.caldenex.expertlib.doc.data.PagedInfoList;
import com.caldenex.expertlib.doc.data.PagedRecordList;
import com.caldenex.expertlib.ill.adapter.DoctorListAdapter;
import com.caldenex.expertlib.model.ExpertDetail;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

public class FindExpertActivity extends Activity implements View.OnClickListener {

	private TextView searchTypeView;
	private PopupWindow filterPopup;
	private LinearLayout expertTypeLayout, hospitalTypeLayout,
			diseaseTypeLayout;
	AutoCompleteTextView keywordInput;
	private SearchSuggestAdapter suggestAdapter;
	View searchButtonView;

	ListView resultList;

	IllnessExpertListLoader expertModel;
	long hospitalId;
	String hospitalName;
	long illId;
	String illName;
	TextView loadMoreText;

	View searchResultView, noResultView;
	View emptyView;

	@Override
	public void onClick(View src) {
		// An empty keyword only shows a toast. Otherwise the result view, the empty view and the
		// footer are hidden and the keyboard is closed before a task starts, so the previous
		// results are out of sight while the new search loads.
		if (src.getId() == ExpertId.search_button) {
			if (keywordInput != null
					&& !keywordInput.getText().toString().equals("")) {
				searchResultView.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);

				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(keywordInput.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				footerView.setVisibility(View.GONE);

				// The mode is chosen by comparing the label text with the three type names set in
				// the popup handlers. Each branch builds a fresh model and adapter, so the results
				// of an earlier search are dropped, and each sets exactly one mode flag.
				if (searchTypeView.getText().equals("专家")) {
					StatService.onEvent(this, "Search", "按姓名搜的次数");
					doctorModel = new ExpertPageLoader(this);
					doctorAdapter = new ConsultAdapter(this, doctorModel);
					doctorAdapter.setData(doctorModel);
					resultList.setAdapter(doctorAdapter);
					isDoctorMode = true;
					isHospitalMode = false;
					isDiseaseMode = false;
					moreProgress.setVisibility(View.GONE);
					moreButton.setVisibility(View.GONE);
					loadMoreText.setVisibility(View.GONE);
					new FindExpertDoctorLoadTask(this)
							.execute(new String[] { "" });
				}
				// Suggestions are enabled only for the hospital type, so only this branch needs to
				// dismiss the drop-down before searching.
				if (searchTypeView.getText().equals("医院")) {
					StatService.onEvent(this, "Search", "按医院搜的次数");
					hospitalModel = new PagedRecordList(this);
					hospitalAdapter = new ClinicListAdapter(this, hospitalModel);
					hospitalAdapter.setData(hospitalModel);
					resultList.setAdapter(hospitalAdapter);
					isHospitalMode = true;
					isDoctorMode = false;
					isDiseaseMode = false;
					moreProgress.setVisibility(View.GONE);
					moreButton.setVisibility(View.GONE);
					loadMoreText.setVisibility(View.GONE);
					keywordInput.dismissDropDown();
					new FindExpertHospitalLoadTask(this)
							.execute(new String[] { "" });
				}
				if (searchTypeView.getText().equals("疾病")) {
					StatService.onEvent(this, "Search", "按疾病搜的次数");
					StatService.onEvent(this, "Search", keywordInput.getText()
							.toString());
					diseaseModel = new PagedInfoList(this);
					diseaseAdapter = new DiseaseListAdapter(this, diseaseModel);
					diseaseAdapter.setData(diseaseModel);
					resultList.setAdapter(diseaseAdapter);
					isDiseaseMode = true;
					isHospitalMode = false;
					isDoctorMode = false;
					moreProgress.setVisibility(View.GONE);
					moreButton.setVisibility(View.GONE);
					loadMoreText.setVisibility(View.GONE);
					new FindExpertIllnessLoadTask(this)
							.execute(new String[] { "" });
				}
				// The search button stays unclickable once a search starts; nothing in this method
				// makes it clickable again.
				searchButtonView.setClickable(false);

			} else {
				Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
			}
		} else if (src.getId() == ExpertId.search_type_text) {
			// 搜索关键字类型
			View parent = searchTypeView;
			LinearLayout layout = new LinearLayout(this);
			View popupView = LayoutInflater.from(this).inflate(
					ExpertLayout.search_type_popup, null);
			filterPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, false);
			layout.setBackgroundColor(Color.GRAY);

			expertTypeLayout = (LinearLayout) popupView
					.findViewById(ExpertId.type_expert_layout);
			expertTypeLayout.setOnClickListener(this);

			hospitalTypeLayout = (LinearLayout) popupView
					.findViewById(ExpertId.type_hospital_layout);
			hospitalTypeLayout.setOnClickListener(this);

			diseaseTypeLayout = (LinearLayout) popupView
					.findViewById(ExpertId.type_disease_layout);
			diseaseTypeLayout.setOnClickListener(this);

			// Being focusable and outside-touchable with a non-null background lets a touch
			// outside the popup, or back, dismiss it; older platform versions ignore outside
			// touches when there is no background.
			filterPopup.setFocusable(true);
			filterPopup.setOutsideTouchable(true);

			filterPopup.setBackgroundDrawable(new BitmapDrawable());
			int[] location = new int[2];
			parent.getLocationOnScreen(location);

			// The negative y offset equal to the label's height lifts the popup by that amount.
			// With a 40-pixel label, the popup's top sits at the label's top instead of 40 pixels
			// below it.
			filterPopup.showAsDropDown(parent, 0, -searchTypeView.getHeight());
		} else if (src.getId() == ExpertId.type_expert_layout) {
			// Each type choice clears the keyword and any stale result views. Suggestions are
			// switched on only for the hospital type, which also takes focus so typing can start
			// at once.
			searchTypeView.setText("专家");
			keywordInput.setText("");
			emptyView.setVisibility(View.GONE);
			noResultView.setVisibility(View.GONE);
			suggestAdapter.setSearchEnabled(false);

			filterPopup.dismiss();
		} else if (src.getId() == ExpertId.type_hospital_layout) {
			searchTypeView.setText("医院");
			keywordInput.setText("");
			emptyView.setVisibility(View.GONE);
			noResultView.setVisibility(View.GONE);
			suggestAdapter.setSearchEnabled(true);
			keywordInput.requestFocus();
			filterPopup.dismiss();
		} else if (src.getId() == ExpertId.type_disease_layout) {
			searchTypeView.setText("疾病");
			keywordInput.setText("");
			emptyView.setVisibility(View.GONE);
			noResultView.setVisibility(View.GONE);
			suggestAdapter.setSearchEnabled(false);
			filterPopup.dismiss();
		} else if (src.getId() == ExpertId.reload_layout) {
			// Repeats the first request of the last search type. Before any search no flag is set
			// and the tap does nothing. The search branches set the flags together, so at most one
			// of these blocks runs.
			if (isDoctorMode) {
				noResultView.setVisibility(View.GONE);
				searchResultView.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				new FindExpertDoctorLoadTask(this).execute(new String[] { "" });
			}
			if (isDiseaseMode) {
				noResultView.setVisibility(View.GONE);
				searchResultView.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				new FindExpertIllnessLoadTask(this).execute(new String[] { "" });
			}
			if (isHospitalMode) {
				noResultView.setVisibility(View.GONE);
				searchResultView.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				new FindExpertHospitalLoadTask(this)
						.execute(new String[] { "" });
			}

		}
	}

	// 加载更多专家
	void loadMoreDoctors() {
		// All three load-more methods follow one pattern: hide the button, show the progress and
		// text, and pass "more" to the task of their own type.
		moreButton.setVisibility(View.GONE);
		moreProgress.setVisibility(View.VISIBLE);
		loadMoreText.setVisibility(View.VISIBLE);
		new FindExpertDoctorLoadTask(this).execute(new String[] { "more" });
	}

	void loadMoreHospitals() {
		moreButton.setVisibility(View.GONE);
		moreProgress.setVisibility(View.VISIBLE);
		loadMoreText.setVisibility(View.VISIBLE);
		new FindExpertHospitalLoadTask(this).execute(new String[] { "more" });
	}

	void loadMoreIllnesses() {
		moreButton.setVisibility(View.GONE);
		moreProgress.setVisibility(View.VISIBLE);
		loadMoreText.setVisibility(View.VISIBLE);
		new FindExpertIllnessLoadTask(this).execute(new String[] { "more" });
	}

	/**
	 * These replace the single item-click listener on the result list, so clicks go to whichever
	 * listener was set most recently.
	 */
	void useHospitalItemClick() {
		resultList.setOnItemClickListener(new FindExpertHospitalClickListener(
				this));
	}

	void useIllnessItemClick() {
		resultList.setOnItemClickListener(new FindExpertIllnessClickListener(
				this));
	}

	void useDoctorItemClick() {
		resultList.setOnItemClickListener(new FindExpertDoctorClickListener(
				this));
	}

	// 搜索专家
	public ConsultAdapter doctorAdapter = null;
	public ExpertPageLoader doctorModel = null;

	// 疾病的管理
	public DiseaseListAdapter diseaseAdapter = null;
	public PagedInfoList diseaseModel = null;

	public ClinicListAdapter hospitalAdapter = null;
	public PagedRecordList hospitalModel = null;
	public DoctorListAdapter illAdapter = null;
	public ExpertPager illModel = null;
	View expertFooterLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ExpertLayout.find_expert);
		ActivityHelper.init(this);

		new ViewTextSetter(this, ExpertId.title_text, StringRes.find_expert_title);
		new FinishOnClick(this, ExpertId.back_button);

		searchTypeView = (TextView) findViewById(ExpertId.search_type_text);
		searchTypeView.setText("专家");
		searchTypeView.setOnClickListener(this);

		keywordInput = (AutoCompleteTextView) findViewById(ExpertId.keyword_input);
		// The drop-down is capped at 270 pixels, and with a threshold of 1 suggestions appear
		// after one typed character. The suggestion adapter is built once, from
		// HospitalDatabase.queryAllNames().
		keywordInput.setDropDownHeight(270);
		keywordInput.setThreshold(1);
		suggestAdapter = new SearchSuggestAdapter(this,
				HospitalDatabase.queryAllNames());
		keywordInput.setAdapter(suggestAdapter);

		searchButtonView = findViewById(ExpertId.search_button);
		searchButtonView.setOnClickListener(this);
		resultList = (ListView) findViewById(ExpertId.result_list);
		expertFooterLoad = findViewById(ExpertId.loading_layout);
		emptyView = findViewById(ExpertId.empty_layout);

		searchResultView = findViewById(ExpertId.result_layout);
		noResultView = findViewById(ExpertId.reload_layout);
		noResultView.setOnClickListener(this);
		// prepare() runs before locationStore is read. getPositionInfo() must return non-null here, or
		// the next line fails.
		ActivityHelper.prepare();
		ExpertDetail temp = ActivityHelper.locationStore.getPositionInfo();
		doctorId = temp.getDoctorId();
		doctorName = temp.getDoctorName();
		// The footer and its controls are created only when the list has no footer yet, which
		// holds for a freshly set layout. All footer parts start hidden.
		if (resultList.getFooterViewsCount() == 0) {
			footerView = getLayoutInflater().inflate(ExpertLayout.load_more_footer, null);
			moreButton = (Button) footerView.findViewById(ExpertId.more_button);

			moreProgress = (ProgressBar) footerView
					.findViewById(ExpertId.more_progress);
			loadMoreText = (TextView) footerView.findViewById(ExpertId.more_text);
			moreProgress.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
			loadMoreText.setVisibility(View.GONE);
			moreButton.setOnClickListener(new FindExpertFilterClickListener(
					this));
			resultList.addFooterView(footerView);
		}
	}

	/**
	 * These are assigned only in onCreate's footer block, and the search and load-more code
	 * dereference them without checks.
	 */
	View footerView = null;
	Button moreButton = null;
	ProgressBar moreProgress = null;
	String doctorId;
	String doctorName;

	boolean isDoctorMode = false;
	boolean isHospitalMode = false;
	boolean isDiseaseMode = false;

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the keyboard when the screen leaves the foreground, and pairs StatService.onPause
		// with the onResume call below so the analytics service records each visible period.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(keywordInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
