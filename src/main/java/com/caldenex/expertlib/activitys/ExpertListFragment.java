/*
 * Shows a paged list of experts for one hospital inside a sliding-menu activity, and can narrow
 * the list to one department. onCreateView inflates the root, footer and cover views;
 * onActivityCreated then reads the hospital from the launching intent, attaches the footer, binds
 * an ExpertPager-backed DoctorListAdapter and starts the first query through loadExperts.
 * loadExperts picks the query by loadMode and runs whatever task is in listTask, so every caller
 * puts a fresh ExpertListQueryTask there first. The host activity reports menu open and close
 * through onOpen and onClose, which show or hide the cover view, and setDepartment switches to the
 * department query and reloads.
 */
package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.doc.data.DepartmentLoader;
import com.caldenex.expertlib.doc.data.ExpertPager;
import com.caldenex.expertlib.ill.adapter.DoctorListAdapter;
import com.caldenex.expertlib.slidingmenu.lib.CloseListener;
import com.caldenex.expertlib.slidingmenu.lib.OpenListener;

public class ExpertListFragment extends ListFragment implements
		View.OnClickListener, OpenListener, CloseListener {

	public String province = "";
	public String city = "";
	public String hospitalName = "";
	public long hospitalId = 0;
	public DepartmentLoader expertInfo = null;

	public long departmentId = 0;
	public String departmentName = "";

	public boolean hasMore = false;
	public DoctorListAdapter expertAdapter = null;
	public ExpertPager expertModel = null;
	public ExpertListQueryTask listTask = null;

	private final int pageSize = 1;
	private final int firstPageLoadCount = 2;

	/**
	 * 1 queries by hospital only and 2 by hospital and department; only setDepartment changes it,
	 * and nothing in this class sets it back to 1.
	 */
	private int loadMode = 1;

	private View rootView;
	Context appContext;

	private TextView titleView;
	public View contentLayout = null;

	protected View footerView = null;
	Button moreButton = null;
	ProgressBar moreProgress = null;
	TextView moreText;
	LinearLayout noDataLayout;
	RelativeLayout networkErrorLayout;

	Button departmentButton;

	int screenWidth, screenHeight;

	View loadingView;
	ImageView backImage;;

	private View.OnTouchListener touchListener = new DraggableTouchListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Relies on onCreateView having set rootView, footerView, loadingView and titleView, which
		// the fragment lifecycle always runs before this method.
		contentLayout = rootView.findViewById(ExpertId.content_layout);
		rootView.findViewById(ExpertId.back_button).setOnClickListener(
				new ExpertListBackListener(this));
		noDataLayout = (LinearLayout) rootView.findViewById(ExpertId.result_layout);
		networkErrorLayout = (RelativeLayout) rootView
				.findViewById(ExpertId.network_error_layout);
		networkErrorLayout.setOnClickListener(this);

		// When offline, the network error layout is made visible in place of the content and
		// no-data layouts; tapping it reaches onClick, which retries. The toast is built only
		// while the fragment is attached, because getResources() throws on a detached fragment.
		if (!new NetworkChecker(getActivity().getApplicationContext())
				.isAvailable()) {
			if (isAdded()){
				Toast cToast = Toast.makeText(appContext, getResources().getString(StringRes.network_unavailable),
						Toast.LENGTH_SHORT);
				cToast.setGravity(Gravity.CENTER, 0, 0);
				cToast.show();
			}
			contentLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.VISIBLE);
		}

		// The launching intent must carry extras, or getExtras() returns null and the reads below
		// fail; a missing hospitalID reads as 0.
		Intent iValue = getActivity().getIntent();
		Bundle extras = iValue.getExtras();
		province = extras.getString("province");
		city = extras.getString("city");
		hospitalId = extras.getLong("hospitalID", 0);
		hospitalName = extras.getString("hospitalname");
		illId = extras.getLong("illID");
		illName = extras.getString("illName");

		// The guard stops a second footer being added to a ListView that already has one. Passing
		// false makes the footer unselectable, so taps on it never reach onListItemClick. The
		// footer is added before setAdapter, which older platform versions require.
		if (getListView().getFooterViewsCount() == 0) {
			this.getListView().addFooterView(footerView, null, false);
		}

		moreButton = (Button) footerView.findViewById(ExpertId.more_button);
		moreProgress = (ProgressBar) footerView.findViewById(ExpertId.more_progress);
		moreText = (TextView) footerView.findViewById(ExpertId.more_text);
		// All footer parts start hidden; onClick shows the progress and text only while a "more"
		// load is running.
		moreProgress.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		moreText.setVisibility(View.GONE);
		moreButton.setOnClickListener(this);

		expertModel = new ExpertPager(appContext);
		expertAdapter = new DoctorListAdapter(appContext, expertModel);
		this.getListView().setAdapter(expertAdapter);

		// The first load uses the task created here, since loadExperts only runs whatever is in
		// listTask.
		listTask = new ExpertListQueryTask(this);
		loadExperts();

		((SlidingExpertActivity) getActivity())
				.setOnCloseListener((CloseListener) this);
		((SlidingExpertActivity) getActivity())
				.setOnOpenListener((OpenListener) this);

		// While the menu is open the cover view lies over the list, and a tap on it goes to
		// ExpertListSlideCloseListener.
		loadingView.setOnClickListener(new ExpertListSlideCloseListener(this));

		backImage = (ImageView) rootView.findViewById(ExpertId.back_image);
		backImage.setOnTouchListener(touchListener);
		backImage
				.setOnClickListener(new ExpertListImageClickListener(this));
	}

	@Override
	public void onClick(View src) {
		// Loading more disables both the list and the button, so another tap cannot start a second
		// "more" task while one runs. This path creates its own task and leaves listTask as it
		// was.
		if (src.getId() == ExpertId.more_button) {
			moreButton.setVisibility(View.GONE);
			moreProgress.setVisibility(View.VISIBLE);
			moreText.setVisibility(View.VISIBLE);
			getListView().setEnabled(false);

			new ExpertListQueryTask(this).execute("more");
			moreButton.setEnabled(false);
		}
		if (src.getId() == ExpertId.network_error_layout) {
			// The list is disabled in both branches. If the network is still down, the toast and
			// error state repeat. Otherwise the error layout is disabled against repeated taps,
			// the footer is reset to hidden, and a fresh task reloads the current mode.
			getListView().setEnabled(false);
			if (!new NetworkChecker(appContext).isAvailable()) {
				if (isAdded()){
					Toast cToast = Toast.makeText(appContext, getResources().getString(StringRes.network_unavailable),
							Toast.LENGTH_SHORT);
					cToast.setGravity(Gravity.CENTER, 0, 0);
					cToast.show();
				}
				contentLayout.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);
				networkErrorLayout.setVisibility(View.VISIBLE);
			} else {
				networkErrorLayout.setEnabled(false);
				moreProgress.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				moreText.setVisibility(View.GONE);
				listTask = new ExpertListQueryTask(this);
				loadExperts();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(ExpertLayout.expert_list_fragment, null);
		titleView = (TextView) rootView.findViewById(ExpertId.title_text);

		// The application context kept here is used for the toasts, the model, the adapter and the
		// detail intent.
		appContext = getActivity().getApplicationContext();

		departmentButton = (Button) rootView.findViewById(ExpertId.department_button);
		departmentButton.setVisibility(View.VISIBLE);
		departmentButton.setText("科室");
		Drawable title = getResources().getDrawable(ConsultConstants.department_icon);
		// setCompoundDrawables draws nothing without explicit bounds, so the icon is given its
		// minimum size first.
		title.setBounds(0, 0, title.getMinimumWidth(), title.getMinimumHeight());
		departmentButton.setCompoundDrawables(title, null, null, null);

		loadingView = rootView.findViewById(ExpertId.cover_view);
		footerView = inflater.inflate(ExpertLayout.load_more_footer, null);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels - 50;

		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		StatService.onEvent(getActivity(), "SlidingExpertActivity",
				"预约挂号专家列表页点击事件");
		Intent i = new Intent();
		i.setClass(appContext, ExpertDetailActivity.class);
		Bundle mExtras = new Bundle();
		// The clicked position is handed to the model, and the expert id it returns is sent to
		// ExpertDetailActivity as docId.
		mExtras.putLong("docId", expertModel.getExpertId(position));
		i.putExtras(mExtras);

		startActivity(i);

	}

	/**
	 * Filled from the intent extras in onActivityCreated, next to the hospital fields.
	 */
	long illId;
	String illName;

	/**
	 * Makes the content visible and starts listTask with a query type and string ids. Mode 1 sends
	 * ("hospital", hospitalId) and uses the hospital name as the title. Mode 2 sends ("depart",
	 * hospitalId, departmentId), so hospital 12 and department 7 give ("depart", "12", "7") with
	 * the title "hospitalName-departmentName". Any other mode starts no query.
	 */
	private void loadExperts() {
		contentLayout.setVisibility(View.VISIBLE);

		switch (loadMode) {
		case 1:
			StatService.onEvent(getActivity(), "SlidingExpertActivity",
					"医院搜专家成功显示");
			titleView.setText(hospitalName);
			listTask.execute("hospital", String.valueOf(hospitalId));
			break;
		case 2:
			StatService.onEvent(getActivity(), "SlidingExpertActivity",
					"科室搜专家成功");
			titleView.setText(hospitalName + "-" + departmentName);
			listTask.execute("depart", String.valueOf(hospitalId),
					String.valueOf(departmentId));
			break;
		}
	}

	@Override
	public final void onOpen() {
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the cover, switches to mode 2, resets the footer, disables the list and reloads with a
	 * fresh task. The hospital read from the intent is kept, so the department query is still
	 * scoped to that hospital.
	 */
	public final void setDepartment(long departId, String departName) {
		loadingView.setVisibility(View.GONE);

		this.departmentId = departId;
		this.departmentName = departName;
		this.loadMode = 2;

		moreText.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		moreProgress.setVisibility(View.GONE);
		getListView().setEnabled(false);
		this.listTask = new ExpertListQueryTask(this);
		loadExperts();
	}

	@Override
	public final void onClose() {
		loadingView.setVisibility(View.GONE);
	}
}
