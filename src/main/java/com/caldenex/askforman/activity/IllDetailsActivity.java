/*
 * Shows the detail screen for one illness, picked by the "jid" intent extra, under three top tabs:
 * illness info, related doctors and a picture-text section. onCreate binds the views, hangs a
 * "more" footer under the doctor list and starts loading the illness info. A tab click swaps which
 * layouts are visible, records currentTab and restyles the tabs. It starts a background load only
 * when that tab's loader is still empty, showing the progress layout while it runs. The three info
 * buttons open IllDetailsChildInfoActivity with one field of illInfo, and onDestroy cancels the
 * doctor and picture-text tasks if they are still running.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.askforman.R;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.expertlib.doc.data.IllnessExpertListLoader;
import com.caldenex.ill.adapter.DoctorAdapter;
import com.caldenex.ill.data.FoodLoader;
import com.caldenex.ill.data.IllnessInfoLoader;

/**
 * 疾病详情页面
 *
 */
public class IllDetailsActivity extends Activity implements View.OnClickListener {
    
	/**
	 * The tab now selected is disabled by setActiveTab, so tapping it again fires no click until
	 * another tab is chosen.
	 */
	private TextView doctorTab, articleTab, detailTab;//顶份导航三个按钮
	View illLayout, introLayout, doctorLayout, errorLayout, progressLayout; //不同界面
	TextView titleText, emptyText; //界面文字信息
	
	IllnessExpertListLoader doctorModel; //医生列表
	ListView listView; //医生列表
	DoctorAdapter listAdapter; // 医生列表
	private IllDetailsLoadTask loadTask; // 医生列表
	
	/**疾病描述*/
	private View detailButton,treatmentButton,causeButton;//按钮点击更新
	
	String jid, eid; //属性id
	IllnessInfoLoader illInfo; //疾病信息对象
	private View footerView = null; //脚布局
	Button moreButton = null;//脚布局
	ProgressBar footerProgress = null;//脚布局
	TextView footerText;//脚布局
	
	/**
	 * 1 means the info tab, 2 the doctor tab and 3 the picture-text tab; onClick sets it whenever
	 * the tab changes.
	 */
	int currentTab = 1;//当前导航顶份栏位置，默认为1即底线在“疾病信息”下方
    FoodLoader docInfo;
	IllDetailsTitleTask illTask;//图文对象
	    
	/**
	 * 去除文本中的html转义字符和段落标签
	 */
	static String formatText(String text) {
		// text must not be null. replaceAll takes a regex, but none of these patterns holds a
		// regex metacharacter, so each one matches literally. Only the opening paragraph tag is
		// removed, and &nbsp; is dropped rather than turned into a space.
		return text.replaceAll("&ldquo;", "“").replaceAll("&rdquo;", "”").replaceAll("&quot;", "\"")
		        .replaceAll("&mdash;", "—").replaceAll("<p class=\"duanluo\">", "").replaceAll("&nbsp;", "");
	}

	/**
	 * 改变顶份导航的样式（三个下划线）
	 */
	private void setActiveTab(TextView selected, TextView off1, TextView off2) {
		// The selected tab gets the highlight colour and is disabled; the other two get the
		// directory colour and are enabled again, so exactly one tab is inert at a time.
		selected.setTextColor(getResources().getColor(R.color.hpink));
		selected.setEnabled(false);
		off1.setTextColor(getResources().getColor(R.color.text_directory));
		off1.setEnabled(true);
		off2.setTextColor(getResources().getColor(R.color.text_directory));
		off2.setEnabled(true);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.doctor_tab) { //相关医生按钮
			currentTab = 2;
			introLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			illLayout.setVisibility(View.GONE);
			doctorLayout.setVisibility(View.GONE);
			// The doctor list is loaded only while doctorModel holds nothing, so coming back to
			// this tab keeps the rows already fetched. The "" argument asks for the first page;
			// the footer button passes "more" instead.
			if (doctorModel.getCount() == 0) {
				progressLayout.setVisibility(View.VISIBLE);
				loadTask = new IllDetailsLoadTask(this);
				loadTask.execute(new String[] { "" });
			}
			setActiveTab(doctorTab, articleTab, detailTab);
		} else if (id == R.id.food_tab) {//图文按钮
			currentTab = 3;
			introLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			illLayout.setVisibility(View.GONE);
			doctorLayout.setVisibility(View.VISIBLE);
			// A null or empty food text counts as not loaded; the task is keyed by the same jid as
			// the info load.
			if (docInfo.getFood() == null || docInfo.getFood().equals("")) {
				progressLayout.setVisibility(View.VISIBLE);
				illTask = new IllDetailsTitleTask(this);
				illTask.execute(new String[] { jid });
			}
			setActiveTab(articleTab, doctorTab, detailTab);
		} else if (id == R.id.detail_button) {//疾病详情
			// Each info button sends one field of illInfo as "text" and a fixed title; the child
			// screen calls replaceAll on that text, so the field must be non-null by then.
			Intent intent = new Intent(this,IllDetailsChildInfoActivity.class);
		    intent.putExtra("text", illInfo.getDescription());
		    intent.putExtra("title", "疾病详情");
		    this.startActivity(intent);
		} else if (id == R.id.ill_tab) {//疾病信息按钮
			introLayout.setVisibility(View.GONE);
			currentTab = 1;
			listView.setVisibility(View.GONE);
			illLayout.setVisibility(View.VISIBLE);
			// An empty symptom counts as not loaded, so a tap before the load started in onCreate
			// has filled illInfo starts one more IllnessInfoLoadTask.
			if (illInfo.getSymptom() == null
			        || illInfo.getSymptom().equals("")) {
				progressLayout.setVisibility(View.VISIBLE);
				new IllnessInfoLoadTask(this).execute(new String[] { jid });
			}
			doctorLayout.setVisibility(View.GONE);
			doctorTab.setEnabled(true);
			articleTab.setEnabled(true);
			detailTab.setEnabled(false);
			setActiveTab(detailTab, doctorTab, articleTab);
		} else if (id == R.id.ill_description_button) {
			Intent intent = new Intent(this,
			        IllDetailsChildInfoActivity.class);
			intent.putExtra("text", illInfo.getCause());
			intent.putExtra("title", "病因");
			this.startActivity(intent);
		} else if (id == R.id.ill_hospital_button) {//治疗方法
			Intent intent = new Intent(this,
			        IllDetailsChildInfoActivity.class);
			intent.putExtra("text", illInfo.getTreatment());
			intent.putExtra("title", "治疗方法");
			this.startActivity(intent);
		} else if (id == R.id.more_button) {//点击更多
			// The footer switches from button to spinner and text, and the button is disabled so
			// further taps start no extra "more" loads while this one runs.
			moreButton.setVisibility(View.GONE);
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.VISIBLE);
			new IllDetailsLoadTask(this).execute(new String[] { "more" });
			moreButton.setEnabled(false);
		}
	}
    
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ill_details);
		// jid keys both the illness-info and picture-text loads; the doctor load passes only "" or
		// "more".
		jid = getIntent().getStringExtra("jid"); // 疾病id
        eid = getIntent().getStringExtra("eid");
		progressLayout = findViewById(R.id.ill_progress_layout);
		
		introLayout = findViewById(R.id.intro_layout);//疾病简介--引导页面
		introLayout.setOnClickListener(new IllDetailsClickListener(this));
		errorLayout = findViewById(R.id.ill_error_layout);
		((TextView) findViewById(R.id.content_error_text)).setText("暂无数据");
		// This is the same TextView that was given "暂无数据" on the line above.
		emptyText = (TextView) findViewById(R.id.content_error_text);
		
		illLayout = findViewById(R.id.ill_layout);//疾病信息
		listView = (ListView) findViewById(R.id.doclist);//相关医生
		listView.setOnItemClickListener(new IllDetailsItemClickListener(this));
		doctorLayout = findViewById(R.id.doctor_layout);
		titleText = (TextView) findViewById(R.id.doctor_title_text);//图文
		
		detailButton = findViewById(R.id.detail_button);
		detailButton.setOnClickListener(this);
		
		treatmentButton = findViewById(R.id.ill_hospital_button);
		treatmentButton.setOnClickListener(this);
		causeButton = findViewById(R.id.ill_description_button);
		causeButton.setOnClickListener(this);
		
		detailTab = (TextView) findViewById(R.id.ill_tab);//疾病信息
		detailTab.setOnClickListener(this);
		doctorTab = (TextView) findViewById(R.id.doctor_tab);//相关医生
		doctorTab.setOnClickListener(this);
		articleTab = (TextView) findViewById(R.id.food_tab);//图文
		articleTab.setOnClickListener(this);

		// 脚布局
		footerView = getLayoutInflater().inflate(R.layout.footerview, null);
		// The footer goes in only once and before setAdapter, and the false flag keeps it from
		// being selectable as a list row.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView, null, false);
		}

		moreButton = (Button) footerView.findViewById(R.id.more_button);
		footerProgress = (ProgressBar) footerView
		        .findViewById(R.id.footer_progress);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		// All three footer parts start hidden, so no "more" button appears before the first doctor
		// page has loaded.
		footerProgress.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);

		moreButton.setOnClickListener(this);

		// 疾病名
		new TextViewSetter(this, R.id.title_text,
		        getIntent().getStringExtra("title"));
		// title部分Button
		new FinishButtonBinder(this, R.id.right_button);

		illInfo = new IllnessInfoLoader(this);
		new IllnessInfoLoadTask(this).execute(new String[] { jid });
		
		// doctorModel is shared with DoctorAdapter, so rows that a load task adds to the model are
		// the rows the list shows.
		doctorModel = new IllnessExpertListLoader(this);
		listAdapter = new DoctorAdapter(this, doctorModel);
		listView.setAdapter(listAdapter);

		docInfo = new FoodLoader(this); //图文

	};

	@Override
	protected void onDestroy() {
		// Only a task in the RUNNING state is cancelled, with interruption; the info task started
		// in onCreate is not kept in a field, so it is not cancelled here.
		if (loadTask != null&&loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		if(illTask!=null&&illTask.getStatus() == AsyncTask.Status.RUNNING){
			illTask.cancel(true);
		}

		super.onDestroy();
	};

}
