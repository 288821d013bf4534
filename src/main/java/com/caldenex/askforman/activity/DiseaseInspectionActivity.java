/*
 * Lets the user browse illnesses on a two-page ViewPager. Page 0 is a body diagram (MyBodyView)
 * with a button that clears selections, and page 1 is a grid of departments built from
 * CategoryList. The two tab buttons, the pager's touch and page-change events, the body parts, the
 * clear button and the grid items each get their own listener class, built with this activity so
 * it can reach the activity's package-visible fields. showBodyPartPopup lists six fixed body part
 * names in a popup at the right edge, and the back key goes to DoubleBackExit instead of closing
 * the screen at once.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;
import com.caldenex.ask.adapter.DepartmentsIllAdapter;
import com.caldenex.ask.adapter.MyPagerAdapter;
import com.caldenex.ask.data.CategoryList;
import com.caldenex.ask.view.MyBodyView;
import com.caldenex.asklib.util.DoubleBackExit;
import com.caldenex.expertlib.util.ViewTextSetter;

import java.util.ArrayList;
import java.util.List;

public class DiseaseInspectionActivity extends Activity {
	int screenWidth;

	// tab页上面的科室按钮
	Button firstTabButton, secondTabButton;
	// 查看科室部分
	CategoryList deptDataSource;
	MyBodyView bodyView;
	View bodyPage;
	ViewPager pager;
	// tabs navbar scroller
	private LinearLayout buttonBar;

	private DepartmentsIllAdapter departmentAdapter;
	View clearButton;
	boolean popupVisible = false;
	private List pageViews;
	DoubleBackExit exitHandler;
	private View departmentPage;
	private GridView departmentGrid;
	private LayoutInflater inflater;
	/**
	 * The popup shows its rows in this order, one row per name.
	 */
	String bodyPartNames[] = { "头部", "鼻", "耳", "眼", "口", "皮肤" };

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press is consumed and passed to exitHandler. Returning true stops the default
		// finish from running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitHandler.handleBackPress();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a new PopupWindow on each call, one quarter of the screen wide; a 1080 px screen
	 * gives 270 px.
	 */
	protected final void showBodyPartPopup(View view) {
		View popupLayout = inflater.inflate(
				R.layout.popup_body_part_list, null);
		PopupWindow popupWindow = new PopupWindow(popupLayout,
				screenWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(popupLayout);
		ListView popupList = (ListView) popupLayout
				.findViewById(R.id.popup_list);

		ArrayAdapter adapter = new ArrayAdapter(this,
				R.layout.view_popup_body_list_item, R.id.tv_body_list_item,
				bodyPartNames);
		popupList.setAdapter(adapter);
		popupList.setOnItemClickListener(new DiseasePopupItemClickListener(
				this, popupWindow));

		// Setting a background drawable together with setFocusable(true) lets a touch outside the
		// popup, or the back key, dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		// Gravity.RIGHT with zero offsets places the popup at the right edge of the window that
		// holds the given view.
		popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
		popupWindow.update();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disease_inspection_activity);
		// This screen hides the shared back button, so leaving goes through the double-back
		// handler only.
		findViewById(R.id.b_csersh_back).setVisibility(View.GONE);
		new ViewTextSetter(this, R.id.tv_csersh_title,
				"按部位查疾病");

		// 获取屏幕尺寸
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// showBodyPartPopup divides this by four to get the popup width.
		screenWidth = metric.widthPixels;
		// 创建双击退出Handler实例
		exitHandler = new DoubleBackExit(this);
		// 科室数据源

		deptDataSource = new CategoryList(this);

		buttonBar = (LinearLayout) findViewById(R.id.tab_button_bar);

		// 科室Adapter
		departmentAdapter = new DepartmentsIllAdapter(this, deptDataSource);
		firstTabButton = (Button) findViewById(R.id.first_tab_button);
		firstTabButton
				.setOnClickListener(new DiseaseInspectionFirstTabListener(this));

		secondTabButton = (Button) findViewById(R.id.second_tab_button);
		secondTabButton
				.setOnClickListener(new DiseaseInspectionSecondTabListener(
						this));

		buttonBar.setFocusable(true);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOnTouchListener(new DiseaseInspectionTouchListener(this));

		pageViews = new ArrayList();
		inflater = LayoutInflater.from(this);

		// 人体部位页面
		bodyPage = inflater.inflate(R.layout.fragment_mybody, null);
		bodyView = (MyBodyView) bodyPage.findViewById(R.id.myBodyView1);
		bodyView.setOnPartClickListener(new DiseaseBodyPartClickListener(this));

		clearButton = bodyPage.findViewById(R.id.clear_selections_button);

		clearButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bodychoose_bg));

		clearButton
				.setOnClickListener(new DiseaseToggleClickListener(this));

		departmentPage = inflater.inflate(
				R.layout.fragment_department_list, null);
		departmentGrid = (GridView) departmentPage
				.findViewById(R.id.department_grid);
		departmentGrid.setAdapter(departmentAdapter);
		departmentGrid.setOnItemClickListener(new DiseaseIllItemClickListener(
				this));
		// The pager holds the body page at index 0 and the department page at index 1.
		pageViews.add(bodyPage);
		pageViews.add(departmentPage);
		pager.setAdapter(new MyPagerAdapter(pageViews));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new DiseaseTabPageListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
