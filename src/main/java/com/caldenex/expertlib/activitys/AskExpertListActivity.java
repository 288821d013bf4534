/*
 * Lists experts by area, hospital or department, and lets the user narrow the list through two
 * drop-down popups. onCreate reads the saved location, builds the list with a load-more footer and
 * calls loadData in area mode. loadData runs listTask with an argument array chosen by mode, so a
 * new ExpertListTask is assigned before each call. The hospital popup fetches its list on every
 * opening, while the department popup keeps its adapters until hospitalId changes. The static
 * helpers and the listener and task classes are all handed this activity and work through its
 * package fields.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.ExpertStyle;
import com.caldenex.expertlib.StringRes;

import java.util.ArrayList;
import java.util.List;

public class AskExpertListActivity extends Activity {
	/**
	 * Static, so one value is shared by every instance of this activity; showDepartmentPopup sets
	 * it back to 0 whenever it rebuilds the department adapters.
	 */
	public static int selectedIndex = 0;

	int screenHeight;

	int screenWidth;
	private View filterView;
	View backView;
	TextView footerText;
	/**
	 * Values held in mode. loadData maps 0 to an "area" load, 1 to "hospital" with hospitalId, and
	 * 2 to "depart" with hospitalId and departmentId.
	 */
	private final int MODE_AREA = 0;
	private final int MODE_HOSPITAL = 1;
	private final int MODE_DEPARTMENT = 2;
	/**
	 * 0为地区,1为医院,2为科室
	 */
	int mode = 1;
	List hospitalNames = new ArrayList();
	List hospitals;
	/**
	 * 0 means no hospital filter; onActivityResult puts it back to 0 when a new area is picked.
	 */
	long hospitalId = 0;
	/**
	 * Hospital whose departments were last set up; showDepartmentPopup compares it with hospitalId
	 * to decide whether to rebuild, then overwrites it.
	 */
	long lastHospitalId = 0;
	long departmentId;
	boolean hospitalPopupOpen = false;
	boolean loaded = false;
	String pendingName;

	/** FILTER LAYOUT VIEW **/
	private Button cityButton;
	Button hospitalButton;
	Button departmentButton;

	/** 以下为地区相关变量 **/
	String hospitalName;
	String city;
	private String district;
	String province;

	/** 以下为科室相关变量 **/
	View departmentListView;
	View departmentLoadingView;
	View departmentEmptyView;

	TextView cityLabel;

	/** MAIN LIST **/
	ListView mainList;
	protected View footerView;
	/**
	 * loadData executes this task, so onCreate and onActivityResult assign a fresh one before each
	 * loadData call.
	 */
	public ExpertListTask listTask = null;
	LayoutInflater inflater;
	/** 当前专家列表 **/
	com.caldenex.expertlib.doc.data.ExpertPager doctorListModel;
	com.caldenex.expertlib.ill.adapter.DoctorListAdapter doctorAdapter;
	Button loadMoreButton = null;
	ProgressBar loadProgress = null;

	final void loadData() {
		// The loading frame is shown before the task starts. Example: mode 2, hospitalId 12 and
		// departmentId 5 give the task {"depart", "12", "5"}.
		loadingView.setVisibility(View.VISIBLE);
		switch (mode) {
		case MODE_DEPARTMENT:
			listTask.execute(new String[] { "depart", String.valueOf(hospitalId), String.valueOf(departmentId) });
			break;
		case MODE_HOSPITAL:
			listTask.execute(new String[] { "hospital", String.valueOf(hospitalId) });
			break;
		case MODE_AREA:
			listTask.execute(new String[] { "area" });
			break;
		}
	}

	/**
	 * 1为医院弹窗,2为科室弹窗
	 */
	static void dismissPopup(AskExpertListActivity activity, int which) {
		// Closes a popup only if it exists and is showing, so a call before the popup was first
		// built, or after it closed, does nothing; any which other than 1 or 2 is ignored.
		switch (which) {
		case 1:
			if (activity.hospitalPopup != null && activity.hospitalPopup.isShowing()) {
				activity.hospitalPopup.dismiss();
			}
			break;
		case 2:
			if (activity.departmentPopup != null && activity.departmentPopup.isShowing()) {
				activity.departmentPopup.dismiss();
			}
			break;
		default:
			break;
		}
	}

	static void showHospitalPopup(AskExpertListActivity activity) {
		// The full-screen window (-1 is MATCH_PARENT for both sizes) is built on first use and
		// reused afterwards. The list lookups and HospitalListTask run on every opening, so the
		// hospital list is fetched again each time.
		if (activity.hospitalPopup == null) {
			activity.hospitalPopupView = activity.inflater.inflate(com.caldenex.expertlib.ExpertLayout.hospital_popup, null);
			activity.hospitalPopup = new PopupWindow(activity.hospitalPopupView, -1, -1);
		}
		activity.hospitalList = (ListView) activity.hospitalPopupView.findViewById(ExpertId.hospital_list);
		activity.hospitalPopupHeader = activity.hospitalPopupView.findViewById(ExpertId.hospital_popup_header);
		new HospitalListTask(activity).execute(new String[] { "" });
		activity.hospitalList.setOnItemClickListener(new HospitalItemClickListener(activity));
		activity.hospitalPopup.setOnDismissListener(new PopupDismissListener(activity));
		// A non-null background together with setFocusable(true) lets the popup close on an
		// outside touch or the back key, which then runs the dismiss listener set above.
		activity.hospitalPopup.setBackgroundDrawable(new BitmapDrawable());
		activity.hospitalPopup.setFocusable(true);
		activity.hospitalPopup.setAnimationStyle(ExpertStyle.popup_animation);
		activity.hospitalPopup.showAsDropDown(activity.hospitalButton);
		activity.hospitalPopup.update();
	}

	/**
	 * Reuses the popup view. Parent and child adapters are rebuilt only when hospitalId differs
	 * from lastHospitalId or no departments have loaded yet; otherwise the previous lists and
	 * selection are kept.
	 */
	static void showDepartmentPopup(AskExpertListActivity activity) {
		// As with the hospital popup, the window is built once. Its child views are looked up
		// again on each call because the rebuild below sets adapters on leftList and rightList.
		if (activity.departmentPopup == null) {
			activity.departmentListView = activity.inflater.inflate(com.caldenex.expertlib.ExpertLayout.department_popup, null);
			activity.departmentPopup = new PopupWindow(activity.departmentListView, -1, -1);
		}
		activity.departmentLoadingView = activity.departmentListView.findViewById(ExpertId.department_loading);
		activity.departmentEmptyView = activity.departmentListView.findViewById(ExpertId.department_empty);
		activity.leftList = (ListView) activity.departmentListView.findViewById(ExpertId.department_parent_list);
		activity.rightList = (ListView) activity.departmentListView.findViewById(ExpertId.department_child_list);
		// 医院变化后重新加载科室; a load that brought no departments is tried again.
		if (activity.hospitalId != activity.lastHospitalId || activity.departmentData.getDepartmentCount() == 0) {
			activity.departmentData = new com.caldenex.expertlib.doc.data.DepartmentLoader(activity);
			activity.leftAdapter = new ParentAdapter(activity);
			activity.leftList.setAdapter(activity.leftAdapter);
			activity.rightAdapter = new ChildAdapter(activity);
			activity.rightList.setAdapter(activity.rightAdapter);
			new ExpertCheckTask(activity).execute(new String[] { "" });
			selectedIndex = 0;
		}
		// Recorded after the check, so the next opening rebuilds only if the hospital changes
		// again. Example: opening twice with hospitalId 7 rebuilds only on the first opening,
		// provided departments were loaded.
		activity.lastHospitalId = activity.hospitalId;
		// Single choice mode lets the parent list keep one row checked.
		activity.leftList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		activity.leftList.setOnItemClickListener(new ExpertListSelectionListener(activity));
		activity.rightList.setOnItemClickListener(new AskExpertDepartmentItemClickListener(activity));
		activity.departmentPopup.setOnDismissListener(new AskExpertListDismissListener(activity));
		activity.departmentPopup.setBackgroundDrawable(new BitmapDrawable());
		activity.departmentPopup.setFocusable(true);
		activity.departmentPopup.setAnimationStyle(ExpertStyle.popup_animation);
		activity.departmentPopup.showAsDropDown(activity.departmentButton);
		activity.departmentPopup.update();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 with RESULT_OK carries "city" and "province" extras, which replace the
		// location read from preferences for this screen.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			city = data.getStringExtra("city");
			province = data.getStringExtra("province");
			// A new task object is needed because loadData executes listTask again.
			listTask = new ExpertListTask(this);
			mode = MODE_AREA;
			loadData();
			// Clearing hospitalId after loadData does no harm, because an area load passes no
			// hospital id. If a hospital was set, the next department popup sees an id that
			// differs from lastHospitalId and rebuilds.
			hospitalId = 0;
			hospitalButton.setText("医院");
			departmentButton.setText("科室");
			cityLabel.setText("(" + province + ")");
		}
	}

	/**
	 * 返回键监听
	 */
	com.caldenex.expertlib.util.BackPressHandler backHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.caldenex.expertlib.ExpertLayout.ask_expert_list);
		com.caldenex.expertlib.app.ActivityHelper.init(this);
		backHandler = new com.caldenex.expertlib.util.BackPressHandler(this);
		inflater = LayoutInflater.from(this);
		// The "location" preferences hold the last known province, city and district; a missing
		// key reads as an empty string.
		SharedPreferences sharedPreferences = getSharedPreferences("location", MODE_PRIVATE);
		province = sharedPreferences.getString("sProvince", "");
		city = sharedPreferences.getString("sCity", "");
		district = sharedPreferences.getString("sDistrict", "");
		// When province and city are equal, the district with its suffix resource removed becomes
		// the city; otherwise the city loses its own suffix resource. Example: equal province and
		// city with district "D" plus the district suffix gives city "D".
		if (province.equals(city)) {
			province = city;
			city = district.replace(getString(StringRes.district_suffix), "");
		} else {
			city = city.replace(getString(StringRes.city_suffix), "");
		}
		// With no saved location at all, the label falls back to 北京市 and the city is left empty.
		if (province.equals("") && city.equals("")) {
			province = "北京市";
			city = "";
		}

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		loadingView = findViewById(ExpertId.loading_frame);
		cityLabel = (TextView)findViewById(ExpertId.city_label);
		mainList = (ListView) findViewById(ExpertId.expert_list);
		mainList.setOnItemClickListener(new AskExpertItemClickListener(this));
		findViewById(ExpertId.search_button).setOnClickListener(new SearchExpertClickListener(this));
		backView = findViewById(ExpertId.back_view);
		backView.setOnClickListener(new ReloadClickListener(this));
		filterView = findViewById(ExpertId.filter_view);
		// touchListener is created in its field initializer when the activity is constructed, so
		// it already exists here.
		filterView.setOnTouchListener(touchListener);
		filterView.setOnClickListener(new ConsultPopClickListener(this));
		cityButton = (Button) findViewById(ExpertId.city_button);
		cityButton.setOnClickListener(new SelectCityClickListener(this));
		hospitalButton = (Button) findViewById(ExpertId.hospital_button);
		hospitalButton.setOnClickListener(new DepartmentToggleClickListener(this));
		departmentButton = (Button) findViewById(ExpertId.department_button);
		departmentButton.setOnClickListener(new HospitalToggleClickListener(this));
		footerView = inflater.inflate(com.caldenex.expertlib.ExpertLayout.list_footer, null);
		// Added only when the list has no footer yet, and as not selectable, so taps on the footer
		// do not reach the item click listener.
		if (mainList.getFooterViewsCount() == 0) {
			mainList.addFooterView(footerView, null, false);
		}
		loadMoreButton = (Button) footerView.findViewById(ExpertId.load_more_button);
		loadProgress = (ProgressBar) footerView.findViewById(ExpertId.load_progress);
		footerText = (TextView) footerView.findViewById(ExpertId.footer_text);
		loadProgress.setVisibility(View.GONE);
		loadMoreButton.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);
		loadMoreButton.setOnClickListener(new AskExpertListMoreClickListener(this));
		doctorListModel = new com.caldenex.expertlib.doc.data.ExpertPager(this);
		doctorAdapter = new com.caldenex.expertlib.ill.adapter.DoctorListAdapter(this,
				doctorListModel);
		mainList.setAdapter(doctorAdapter);
		listTask = new ExpertListTask(this);
		// The first load is always in area mode, whatever value mode held before.
		mode = MODE_AREA;
		loadData();
		cityLabel.setText("(" + province + ")");
	}

	View loadingView;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handed to backHandler and consumed by returning true, so the default back
		// handling, which would finish the activity, does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backHandler.handleBackPress();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Baidu stats calls are paired: onPause here and onResume below.
		StatService.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	View hospitalPopupView;
	ListView hospitalList;
	HospitalNameAdapter hospitalNameAdapter;
	PopupWindow hospitalPopup;
	PopupWindow departmentPopup;
	/**
	 * 医院过滤拦左侧列表
	 */
	ListView leftList;
	/**
	 * 医院过滤拦右侧列表
	 */
	ListView rightList;
	ParentAdapter leftAdapter;

	ChildAdapter rightAdapter;

	View hospitalPopupHeader;
	com.caldenex.expertlib.doc.data.DepartmentLoader departmentData;
	private View.OnTouchListener touchListener = new AskExpertListDragTouchListener(this);

	public static class ParentView extends LinearLayout {
	  private TextView titleView;
	View headerView;
	  final AskExpertListActivity activity;

  

	  /**
	   * getRootView() on a view with no parent returns the view itself, so the item layout is
	   * inflated into this LinearLayout and root is this same view.
	   */
	  public ParentView(AskExpertListActivity activity,Context context, String name) {
	    super(context);
	    this.activity=activity;
	    View root = activity.inflater.inflate(ExpertLayout.popup_parent_item, (ViewGroup) getRootView(), true);
	    headerView = root.findViewById(ExpertId.parent_header);
	    titleView = (TextView) root.findViewById(ExpertId.parent_title);
	    titleView.setText(name);
	  }

	  public final void setTitle(String name) {
	    titleView.setText(name);
	  }
  
 
	}

	public static class ChildView extends LinearLayout {
	  LinearLayout container;
	  private TextView titleView;
	  final AskExpertListActivity activity;

	  public ChildView(AskExpertListActivity activity,Context context, String name) {
	    super(context);
	    this.activity=activity;
	    // Same inflation as in ParentView: root is this view, so the container found on this and
	    // the title found on root come from the same tree.
	    View root = activity.inflater.inflate(ExpertLayout.popup_child_item, (ViewGroup) getRootView(), true);
	    container = (LinearLayout) findViewById(ExpertId.child_container);
	    titleView = (TextView) root.findViewById(ExpertId.child_title);
	    titleView.setText(name);
	  }

 

	  public final void setTitle(String name) {
	    titleView.setText(name);
	  }
  
  
	}
}
