/*
 * Runs a search screen with four result pages in a ViewPager, all built from the same loading
 * layout. onCreate wires each page's list, footer, refresh button and adapter, reads the starting
 * word from the launching intent and runs the question search on page 0 at once. Pages 1 to 3 load
 * only when MyOnPageChangeListener sees them selected while their loaded flag is false. onClick
 * serves every refresh and load-more button by branching on the current page. A new search from
 * the action button clears all four loaded flags, so each page reloads on its next visit.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.adapter.AskListAdapter;
import com.caldenex.ask.adapter.DiseaseListAdapter;
import com.caldenex.ask.adapter.DoctorListAdapter;
import com.caldenex.ask.adapter.SuggestCursorAdapter;
import com.caldenex.ask.db.SearchHistoryStore;
import com.caldenex.askforman.R;
import com.caldenex.asklib.activitys.QuestionDetailActivity;
import com.caldenex.asklib.doc.QuestionList;
import com.caldenex.doc.expert.ExpertSearchAlt;
import com.caldenex.doc.expert.ExpertSearchList;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.adapter.ClinicListAdapter;
import com.caldenex.expertlib.doc.data.PagedRecordList;
import com.caldenex.expertlib.model.ExpertDetail;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends Activity implements TextWatcher,
		View.OnClickListener {

	String pendingWord;
	long searchTime;
	AutoCompleteTextView searchInput;
	Button actionButton;
	private ImageView clearIcon;
	SharedPreferences historyPrefs;
	private SuggestCursorAdapter suggestAdapter;
	private String searchWord;
	ListView resultList;
	View resultLoading; // 问题结果加载中
	QuestionList questionList; // 问题结果
	AskListAdapter askListAdapter; // 问题结果
	/**
	 * Footer texts shown next to the progress bar during a load-more; first to fourth follow pager
	 * pages 0 to 3.
	 */
	TextView firstMoreText,secondMoreText,thirdMoreText,fourthMoreText; // 加载更多
	View firstRefreshButton,secondRefreshButton,thirdRefreshButton,fourthRefreshButton; // page refresh
	View firstEmptyView,secondEmptyView,thirdEmptyView,fourthEmptyView; // page empty
	
	List historyList;
	List historyItems;
	
	// Starts a search for the current input on the first page
	final void performSearch() {
		// Logs the query as a searchText event, then hides the list behind the loading view and
		// disables both the list and page 0's load-more button. firstMoreButton must already be
		// bound, which is why onCreate calls this only at its very end.
		StatService.onEvent(this, "searchText",
				this.searchInput.getText().toString());
		this.resultLoading.setVisibility(View.VISIBLE);
		this.resultList.setVisibility(View.GONE);
		this.firstMoreButton.setEnabled(false);
		this.resultList.setEnabled(false);
		// Passes an empty string here, whereas the load-more branch of onClick passes "more" to
		// the same task type.
		new SearchResultLoadTask(this).execute("");
	}

	private List pages;
	ViewPager viewPager;
	ImageView indicator;
	TextView tab4;
	TextView tab3;
	TextView tab2;
	TextView tab1;
	/**
	 * Width in pixels of the indicator bitmap and the left margin that centres it in a
	 * quarter-screen tab; MyOnPageChangeListener reads both to size its step.
	 */
	int indicatorWidth;
	int indicatorOffset = 0;
	/**
	 * Index of the page the indicator last moved to; the next slide starts from it.
	 */
	int currentPage = 0;
	private final String appTag = "askASK";
	private boolean searchStarted = false;
	private View firstPageView;
	private View secondPageView;
	private View thirdPageView;
	private View fourthPageView;
	public DoctorListAdapter doctorAdapter;
	public ExpertSearchList expertSearch;
	public DiseaseListAdapter diseaseAdapter;
	public ExpertSearchAlt doctorSearch;
	public ClinicListAdapter clinicAdapter;
	public PagedRecordList clinicSearch;
	private String doctorId;
	long selectedHospitalId;
	String selectedHospitalName;
	private String doctorName;
	/**
	 * One footer per page, each inflated from footer_common with its own load-more button and
	 * progress bar. Every button has the id moreButton, so onClick tells them apart by the current
	 * page.
	 */
	protected View firstFooter;
	protected View doctorFooter;
	protected View expertFooter;
	protected View clinicFooter;
	Button firstMoreButton;
	Button doctorMoreButton;
	Button expertMoreButton;
	Button clinicMoreButton;
	ProgressBar firstProgress;
	ProgressBar doctorProgress;
	ProgressBar expertProgress;
	ProgressBar clinicProgress;

	/**
	 * Attach item-click listeners to the lists of pages 1 to 3. They use the list fields, so call
	 * them only after onCreate has bound those lists.
	 */
	void bindDoctorItemClick() {
		doctorList.setOnItemClickListener(new IllnessDetailClickListener(this));
	}

	void bindExpertItemClick() {
		expertList.setOnItemClickListener(new ExpertDetailClickListener(this));
	}

	void bindClinicItemClick() {
		clinicList.setOnItemClickListener(new HospitalClickListener(this));
	}

	// 打开问题详情
	void openQuestionDetail(String questionId, String questionTitle,
			long status, String imagePath) {
		// Passes the question fields as extras and tags the source with fromActivity set to
		// SearchActivity.
		Intent intent = new Intent();
		intent.setClass(this, QuestionDetailActivity.class);
		intent.putExtra("questionId", questionId);
		intent.putExtra("questionTitle", questionTitle);
		intent.putExtra("status", status);
		intent.putExtra("imagepath", imagePath);
		intent.putExtra("fromActivity", "SearchActivity");
		startActivity(intent);
	}

	/**
	 * Runs after every edit, including setText in onCreate and the clear icon, so the cursor ends
	 * after the last character.
	 */
	@Override
	public void afterTextChanged(Editable query) {
		// 移动光标至末端
		Selection.setSelection(this.searchInput.getText(),
				this.searchInput.getText().length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onClick(View v) {

		// All pages share one layout and one footer layout, so refresh and load-more buttons have
		// the same ids on every page. The branch is chosen by the pager's current item; for
		// example, page 2 starts an ExpertListLoadTask.
		switch (v.getId()) {

		case R.id.btnSearchRefresh:
			// Page 0 reruns the full question search with its loading view; pages 1 to 3 each
			// start their own task with an empty argument.
			if (viewPager.getCurrentItem() == 0) {
				performSearch();
			}
			if (viewPager.getCurrentItem() == 1) {
				 new DoctorSearchTask(this, (byte) 0).execute("");
			}
			if (viewPager.getCurrentItem() == 2) {
				 new ExpertListLoadTask(this, (byte) 0).execute("");

			}
			if (viewPager.getCurrentItem() == 3) {
				 new HospitalListLoadTask(this, (byte) 0).execute("");

			}


			break;
		case R.id.moreButton:
			// Swaps the footer button for its progress bar and text, then starts the current
			// page's task with the argument "more".
			if (viewPager.getCurrentItem() == 0) {
				 firstMoreButton.setVisibility(View.GONE);
					firstProgress.setVisibility(View.VISIBLE);
					firstMoreText.setVisibility(View.VISIBLE);
				 new SearchResultLoadTask(this).execute("more");

			}
			if (viewPager.getCurrentItem() == 1) {
				 doctorMoreButton.setVisibility(View.GONE);
					doctorProgress.setVisibility(View.VISIBLE);
					secondMoreText.setVisibility(View.VISIBLE);
				 new DoctorSearchTask(this, (byte) 0).execute("more");

			}
			if (viewPager.getCurrentItem() == 2) {
				 expertMoreButton.setVisibility(View.GONE);
					expertProgress.setVisibility(View.VISIBLE);
					thirdMoreText.setVisibility(View.VISIBLE);
					new ExpertListLoadTask(this, (byte) 0).execute("more");

			}
			if (viewPager.getCurrentItem() == 3) {
				 clinicMoreButton.setVisibility(View.GONE);
					clinicProgress.setVisibility(View.VISIBLE);
					fourthMoreText.setVisibility(View.VISIBLE);
				 new HospitalListLoadTask(this, (byte) 0).execute("more");

			}
			break;	
				
		case R.id.clearIcon:
			this.actionButton.setText("取消");
			this.clearIcon.setVisibility(View.GONE);
			// Clearing the text also fires onTextChanged, which sets the same label and icon state
			// again.
			this.searchInput.setText("");
			break;
		case R.id.btnSearch1:
			// 关闭键盘
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(searchInput.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

			// A query that is empty after trimming closes the screen instead of searching.
			if (!(this.searchInput.getText().toString().trim()).equals("")) {

				// Clearing all four flags makes every other page rebuild its source and reload for
				// the new word when next selected.
				this.viewPager.setCurrentItem(0);
				this.doctorPageLoaded=false;
				this.firstPageLoaded=false;
				this.expertPageLoaded=false;
				this.clinicPageLoaded=false;
				
				// A fresh QuestionList and adapter drop the previous word's rows before
				// performSearch runs.
				this.questionList = new QuestionList(this);
				this.askListAdapter = new AskListAdapter(this);
				askListAdapter.setDataSource(this.questionList);
				this.resultList.setAdapter(askListAdapter);
				this.performSearch();
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlistactivity);

		indicator = (ImageView) findViewById(R.id.cursor);
		indicatorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.tab_search).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// With a 480-pixel screen and a 60-pixel bitmap, each tab is 120 wide and the offset is
		// (120 - 60) / 2 = 30, so the indicator starts centred under the first tab.
		indicatorOffset = (screenW / 4 - indicatorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(indicatorOffset, 0);
		indicator.setImageMatrix(matrix);

		tab1 = (TextView) findViewById(R.id.tv1);
		tab2 = (TextView) findViewById(R.id.tv2);
		tab3 = (TextView) findViewById(R.id.tv3);
		tab4 = (TextView) findViewById(R.id.tv4);

		// The first tab starts highlighted to match the initial page 0.
		tab1.setTextColor(Color.parseColor("#3BB9F4"));

		// Each tab listener receives its page index, 0 to 3.
		tab1.setOnClickListener(new TabClickListener(this, 0));
		tab2.setOnClickListener(new TabClickListener(this, 1));
		tab3.setOnClickListener(new TabClickListener(this, 2));
		tab4.setOnClickListener(new TabClickListener(this, 3));

		viewPager = (ViewPager) findViewById(R.id.vPager);
		pages = new ArrayList();

		LayoutInflater mInflater = getLayoutInflater();
		// The same search_loading layout is inflated for all four pages. Every lookup below is
		// therefore made on its own page view, to get that page's list, loading view, refresh
		// button and empty view.
		firstPageView = mInflater.inflate(R.layout.search_loading, null);
		secondPageView = mInflater.inflate(R.layout.search_loading, null);
		thirdPageView = mInflater.inflate(R.layout.search_loading, null);
		fourthPageView = mInflater.inflate(R.layout.search_loading, null);

		pages.add(firstPageView);
		pages.add(secondPageView);
		pages.add(thirdPageView);
		pages.add(fourthPageView);
		resultList = (ListView) firstPageView.findViewById(R.id.listView_questionList);
		resultLoading = firstPageView.findViewById(R.id.vLoading);
		firstRefreshButton = firstPageView.findViewById(R.id.btnSearchRefresh);
		firstRefreshButton.setOnClickListener(this);
		firstEmptyView=firstPageView.findViewById(R.id.pageEmpty);
		
		// 疾病主页
		doctorList = (ListView) secondPageView.findViewById(R.id.listView_questionList);
		doctorSearch = new ExpertSearchAlt(SearchListActivity.this);
		LayoutInflater inflater = getLayoutInflater();
		doctorFooter = inflater.inflate(R.layout.footer_common, null);
		doctorMoreButton = (Button) doctorFooter.findViewById(R.id.moreButton);
		doctorProgress = (ProgressBar) doctorFooter.findViewById(R.id.footerProgress);
		secondMoreText=(TextView)doctorFooter.findViewById(R.id.moreText);
		doctorProgress.setVisibility(View.GONE);
		doctorMoreButton.setVisibility(View.GONE);
		secondMoreText.setVisibility(View.GONE);
		doctorMoreButton.setOnClickListener(this);
			// The footer is added before setAdapter, which older ListView versions require. The
			// count check keeps it from being added twice; pages 2, 3 and 0 follow the same
			// pattern.
			if (doctorList.getFooterViewsCount() == 0) {
				doctorList.addFooterView(doctorFooter);
			}
		// Page 1 gets its source and adapter here. onPageSelected replaces both with new instances
		// whenever the page is selected while unloaded.
		diseaseAdapter = new DiseaseListAdapter(SearchListActivity.this, doctorSearch);
		diseaseAdapter.setDataSource(doctorSearch);
		doctorList.setAdapter(diseaseAdapter);
		doctorLoading = secondPageView.findViewById(R.id.vLoading);
		secondRefreshButton = secondPageView.findViewById(R.id.btnSearchRefresh);
		secondRefreshButton.setOnClickListener(this);
		secondEmptyView=secondPageView.findViewById(R.id.pageEmpty);
		expertList=(ListView) thirdPageView.findViewById(R.id.listView_questionList);
		expertSearch = new ExpertSearchList(SearchListActivity.this);
		LayoutInflater inflater3 = getLayoutInflater();
		expertFooter = inflater3.inflate(R.layout.footer_common, null);
		expertMoreButton = (Button) expertFooter.findViewById(R.id.moreButton);
		expertProgress = (ProgressBar) expertFooter.findViewById(R.id.footerProgress);
		thirdMoreText=(TextView)expertFooter.findViewById(R.id.moreText);
		expertProgress.setVisibility(View.GONE);
		expertMoreButton.setVisibility(View.GONE);
		thirdMoreText.setVisibility(View.GONE);
			expertMoreButton.setOnClickListener(this);
			if (expertList.getFooterViewsCount() == 0) {
				expertList.addFooterView(expertFooter);
			}
		doctorAdapter = new DoctorListAdapter(SearchListActivity.this, expertSearch);
		doctorAdapter.setDoctorSource(expertSearch);
		expertList.setAdapter(doctorAdapter);
		expertLoading = thirdPageView.findViewById(R.id.vLoading);
		thirdRefreshButton = thirdPageView.findViewById(R.id.btnSearchRefresh);
		thirdRefreshButton.setOnClickListener(this);
		thirdEmptyView=thirdPageView.findViewById(R.id.pageEmpty);

		// 诊所
		clinicList = (ListView) fourthPageView.findViewById(R.id.listView_questionList);
		clinicSearch = new PagedRecordList(SearchListActivity.this);
		LayoutInflater inflater4 = getLayoutInflater();
		clinicFooter = inflater4.inflate(R.layout.footer_common, null);
		clinicMoreButton = (Button) clinicFooter.findViewById(R.id.moreButton);
		clinicProgress = (ProgressBar) clinicFooter.findViewById(R.id.footerProgress);
		fourthMoreText =(TextView)clinicFooter.findViewById(R.id.moreText);
		clinicProgress.setVisibility(View.GONE);
		clinicMoreButton.setVisibility(View.GONE);
		fourthMoreText.setVisibility(View.GONE);
		clinicMoreButton.setOnClickListener(this);
		if (clinicList.getFooterViewsCount() == 0) {
				clinicList.addFooterView(clinicFooter);
		}
		clinicAdapter = new ClinicListAdapter(SearchListActivity.this, clinicSearch);
		clinicAdapter.setData(clinicSearch);
		clinicList.setAdapter(clinicAdapter);
		clinicLoading = fourthPageView.findViewById(R.id.vLoading);
		fourthRefreshButton = fourthPageView.findViewById(R.id.btnSearchRefresh);
		fourthRefreshButton.setOnClickListener(this);
		fourthEmptyView=fourthPageView.findViewById(R.id.pageEmpty);
		// The adapter holds the pages list itself, so the page count is the four views added
		// above.
		viewPager.setAdapter(new MyViewPagerAdapter(this, pages));

		viewPager.setCurrentItem(0);
		
		// Its constructor reads indicatorOffset and indicatorWidth, so it must be created after
		// they are computed. It is also registered after setCurrentItem(0), so that initial
		// selection never reaches it.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));

		this.actionButton = (Button) findViewById(R.id.btnSearch1);
		// Starts as cancel because the box is empty; onTextChanged switches between the two labels
		// afterwards.
		this.actionButton.setText("取消");
		if (actionButton != null) {
			actionButton.setOnClickListener(this);
		}
		clearIcon = (ImageView) findViewById(R.id.clearIcon);

		if (clearIcon != null) {
			clearIcon.setOnClickListener(this);
		}
		
		// 初始化变量
		this.questionList = new QuestionList(this);
		
		// 绑定文字改变事件
		this.searchInput = (AutoCompleteTextView) findViewById(R.id.etKey);
		this.searchInput.setOnClickListener(this);
		this.searchInput.addTextChangedListener(this);
		this.searchInput.setOnItemClickListener(new SearchListNoOpClickListener(
				this));
		// Must run before locationStore is read just below.
		ActivityHelper.init();
		// 获取用户详细资料
		ExpertDetail doctor = ActivityHelper.locationStore.getPositionInfo();

		// doctor is dereferenced directly, so getPositionInfo must return a record at this point.
		this.doctorId = doctor.getDoctorId();
		this.doctorName = doctor.getDoctorName();

		// 绑定自动完成项
		this.suggestAdapter = new SuggestCursorAdapter(this,
				SearchHistoryStore.query(""));
		this.searchInput.setDropDownHeight(270);
		this.searchInput.setThreshold(1);
		
		this.searchInput.setAdapter(this.suggestAdapter);
		this.searchInput.requestFocus();
		this.historyList = new ArrayList();
		this.historyItems = new ArrayList();
		// Mode 0 is MODE_PRIVATE.
		this.historyPrefs = getSharedPreferences("searchHistory", 0);
		LayoutInflater inflater1 = getLayoutInflater();
		// Page 0's footer is built after the other pages but still before performSearch below,
		// which disables its button.
		firstFooter = inflater1.inflate(R.layout.footer_common, null);
		this.firstMoreButton = (Button) firstFooter.findViewById(R.id.moreButton);
		firstProgress = (ProgressBar) firstFooter.findViewById(R.id.footerProgress);
		firstMoreText=(TextView)firstFooter.findViewById(R.id.moreText);
		firstProgress.setVisibility(View.GONE);
		firstMoreButton.setVisibility(View.GONE);
		firstMoreText.setVisibility(View.GONE);
		
		this.firstMoreButton.setOnClickListener(this);
		if (resultList.getFooterViewsCount() == 0) {
				resultList.addFooterView(firstFooter);
		}
		

		// 结果列表绑定适配器
		askListAdapter = new AskListAdapter(this);
		askListAdapter.setDataSource(this.questionList);

		resultList.setAdapter(askListAdapter);
		// The launching intent must carry extras. The word from search_word is put in the box,
		// which fires onTextChanged and sets the search label; the drop-down that setText may open
		// is then dismissed.
		this.searchWord = this.getIntent().getExtras().getString("search_word");
		this.searchInput.setText(this.searchWord);
		this.searchInput.dismissDropDown();

		Log.e("getword", this.searchWord);
		// Starts the question search at once, so page 0 loads without being selected.
		this.performSearch();

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this); // 百度统计
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this); // 百度统计
	}

	@Override
	public void onTextChanged(CharSequence query, int start, int before,
			int count) {
		// 如果文字数量大于0就设置成搜索按钮，否则就设置成取消按钮
		this.searchInput.setThreshold(1);
		// Only the length counts here: a query of spaces still shows the search label, and onClick
		// then decides by the trimmed text.
		if (query.length() > 0) {
			this.actionButton.setText("搜索");
			this.clearIcon.setVisibility(View.VISIBLE);
		} else {
			this.actionButton.setText("取消");
			this.clearIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Per-page loaded flags. onPageSelected rebuilds and reloads a page only while its flag is
	 * false, and a new search from the action button clears them all.
	 */
	boolean firstPageLoaded = false;
	boolean expertPageLoaded = false;
	boolean doctorPageLoaded = false;
	boolean clinicPageLoaded = false;
	ListView doctorList;
	ListView expertList;
	ListView clinicList;
	View doctorLoading;
	View expertLoading;
	View clinicLoading;

	/**
	 * Serves the four prebuilt page views. instantiateItem adds the stored view and returns that
	 * same view as the page key, so isViewFromObject compares by identity. destroyItem only
	 * detaches it, leaving it in the list to be reused with its list and adapter intact.
	 */
	public static class MyViewPagerAdapter extends PagerAdapter
	{
	  final SearchListActivity activity;
	  private List<View> pages;

	  public MyViewPagerAdapter(SearchListActivity paramActivity, List<View> paramList)
	  {
	    this.activity = paramActivity;
	    this.pages = paramList;
	  }

	  @Override
	  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
	  {
	    paramViewGroup.removeView(this.pages.get(paramInt));
	  }

	  @Override
	  public int getCount()
	  {
	    return this.pages.size();
	  }

	  @Override
	  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
	  {
	    paramViewGroup.addView(this.pages.get(paramInt), 0);
	    return this.pages.get(paramInt);
	  }

	  @Override
	  public boolean isViewFromObject(View paramView, Object paramObject)
	  {
	    return paramView == paramObject;
	  }
	}

	/**
	 * On selection, reloads an unloaded page, recolours the four tab labels and slides the
	 * indicator under the chosen tab.
	 */
	public static class MyOnPageChangeListener
	  implements ViewPager.OnPageChangeListener
	{
	  final SearchListActivity activity;
	  int step;
	  int doubleStep;

	  public MyOnPageChangeListener(SearchListActivity paramSearchListActivity)
	  {
	    this.activity = paramSearchListActivity;
	    // One step is a whole tab width: the margin on both sides plus the bitmap. For example, 30
	    // * 2 + 60 = 120 on a 480-pixel screen, a quarter of it.
	    this.step = (this.activity.indicatorOffset * 2 + this.activity.indicatorWidth);
	    this.doubleStep = (2 * this.step);
	  }

	  @Override
	  public void onPageScrollStateChanged(int paramInt)
	  {
	  }

	  @Override
	  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
	  {
	  }

	  @Override
	  public void onPageSelected(int paramInt)
	  {
	    switch (paramInt)
	    {
	    case 0:
	      // Page 0 reuses performSearch and keeps its list and source. Pages 1 to 3 below build a
	      // new source and adapter before loading.
	      if (!this.activity.firstPageLoaded)
	        this.activity.performSearch();
	      this.activity.tab1.setTextColor(Color.parseColor("#3BB9F4"));
	      this.activity.tab2.setTextColor(Color.parseColor("#000000"));
	      this.activity.tab3.setTextColor(Color.parseColor("#000000"));
	      this.activity.tab4.setTextColor(Color.parseColor("#000000"));
	      break;
	    case 1:
	      if (!this.activity.doctorPageLoaded)
	      {
	        // Shows the loading view, hides the list and binds a fresh ExpertSearchAlt through a
	        // new DiseaseListAdapter in place of the old source. Only then does the load start.
	        this.activity.doctorLoading.setVisibility(View.VISIBLE);
	        this.activity.doctorList.setVisibility(View.GONE);
	        this.activity.doctorSearch = new ExpertSearchAlt(this.activity);
	        this.activity.diseaseAdapter = new DiseaseListAdapter(this.activity, this.activity.doctorSearch);
	        this.activity.diseaseAdapter.setDataSource(this.activity.doctorSearch);
	        this.activity.doctorList.setAdapter(this.activity.diseaseAdapter);
	        new DoctorSearchTask(this.activity, (byte) 0).execute(new String[] { "" });
	      }
	      this.activity.tab1.setTextColor(Color.parseColor("#000000"));
	      this.activity.tab2.setTextColor(Color.parseColor("#3BB9F4"));
	      this.activity.tab3.setTextColor(Color.parseColor("#000000"));
	      this.activity.tab4.setTextColor(Color.parseColor("#000000"));
	      break;
	    case 2:
	      if (!this.activity.expertPageLoaded)
	      {
	        this.activity.expertLoading.setVisibility(View.VISIBLE);
	        this.activity.expertList.setVisibility(View.GONE);
	        this.activity.expertSearch = new ExpertSearchList(this.activity);
	        this.activity.doctorAdapter = new DoctorListAdapter(this.activity, this.activity.expertSearch);
	        this.activity.doctorAdapter.setDoctorSource(this.activity.expertSearch);
	        this.activity.expertList.setAdapter(this.activity.doctorAdapter);
	        new ExpertListLoadTask(this.activity, (byte) 0).execute(new String[] { "" });
	      }
	      this.activity.tab1.setTextColor(Color.parseColor("#000000"));
	      this.activity.tab2.setTextColor(Color.parseColor("#000000"));
	      this.activity.tab3.setTextColor(Color.parseColor("#3BB9F4"));
	      this.activity.tab4.setTextColor(Color.parseColor("#000000"));
	      break;
	    case 3:
	      if (!this.activity.clinicPageLoaded)
	      {
	        this.activity.clinicLoading.setVisibility(View.VISIBLE);
	        this.activity.clinicList.setVisibility(View.GONE);
	        this.activity.clinicSearch = new PagedRecordList(this.activity);
	        this.activity.clinicAdapter = new ClinicListAdapter(this.activity, this.activity.clinicSearch);
	        this.activity.clinicAdapter.setData(this.activity.clinicSearch);
	        this.activity.clinicList.setAdapter(this.activity.clinicAdapter);
	        new HospitalListLoadTask(this.activity, (byte) 0).execute(new String[] { "" });
	      }
	      this.activity.tab1.setTextColor(Color.parseColor("#000000"));
	      this.activity.tab2.setTextColor(Color.parseColor("#000000"));
	      this.activity.tab3.setTextColor(Color.parseColor("#000000"));
	      this.activity.tab4.setTextColor(Color.parseColor("#3BB9F4"));
	      break;
	    default:
	      break;
	    }
	    // Slides in step units from the old tab to the new one; going from page 0 to page 2 with a
	    // 120-pixel step moves from 0 to 240.
	    Animation localAnimation = new TranslateAnimation(this.step * this.activity.currentPage, this.step * paramInt, 0.0F, 0.0F);
	    // Updated only after the animation is built, because its start position needs the old
	    // index.
	    this.activity.currentPage = paramInt;
	    // 图片停在动画结束位置
	    localAnimation.setFillAfter(true);
	    localAnimation.setDuration(300L);
	    this.activity.indicator.startAnimation(localAnimation);
	  }
	}
}
