/*
 * Shows a paged list of beauty entries, with BeautyPagedList as the model and BeautyAdapter
 * drawing its rows. onCreate starts the first load with "". The refresh button reloads with "",
 * and the footer button asks for the next page with "more". The footer starts fully hidden and
 * switches to a spinner with text while a "more" load runs. Resume and pause are reported to Baidu
 * StatService.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.adapter.BeautyAdapter;
import com.caldenex.ask.data.BeautyPagedList;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

public class IndexBeautyActivity extends Activity implements
        View.OnClickListener {
	
	View loadingLayout,  refreshButton, errorLayout;//loading时一圈
	/**复用列表*/
	BeautyPagedList beautyDataModel; //列表对象
	private boolean loadingMore = true;//否有loading更多
	
	protected View footerView = null;//复用
	Button footerButton = null;//复用
	ProgressBar footerProgress = null;//复用
	TextView footerText;//复用
	Handler handler = new NetworkErrorHandler(this);//复用
	
	ListView listView;
	BeautyAdapter beautyAdapter;
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.more_button) {//更多
			// The footer swaps its button for the spinner and the "正在向你扑来" text until the load
			// task changes it back.
			footerButton.setVisibility(View.GONE);
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.VISIBLE);
			new BeautyListLoadTask(IndexBeautyActivity.this)
					.execute("more");
		} else if (id == R.id.scale_refresh_button) {//刷新
			new BeautyListLoadTask(IndexBeautyActivity.this).execute("");
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_beauty);

		// 标题
		new ViewTextSetter(this, R.id.title_text, "美女");
		new FinishOnClick(this, R.id.right_button);

		loadingLayout = findViewById(R.id.progress_layout);
		refreshButton = findViewById(R.id.scale_refresh_button);
		errorLayout = findViewById(R.id.content_error_layout);
		((TextView)findViewById(R.id.content_empty_text)).setText("暂无资源");
		refreshButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.malelist);
		listView.setOnItemClickListener(new BeautyItemClickListener(this));

		beautyDataModel = new BeautyPagedList(this);
		beautyAdapter = new BeautyAdapter(this, beautyDataModel);
		// 脚布局
		footerView = getLayoutInflater().inflate(R.layout.footerview, null);
		// The footer is added once, before setAdapter, and is not selectable, so a tap on it is
		// not handled as a tap on an entry.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView, null, false);
		}
		footerButton = (Button) footerView.findViewById(R.id.more_button);
		// This screen replaces the footer's default button and loading text with its own wording.
		footerButton.setText("再来一大波美女~");
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerText.setText("一大波美女正在向你扑来..");
		footerProgress.setVisibility(View.GONE);
		footerButton.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);

		footerButton.setOnClickListener(this);
		
		// The adapter is attached before the first load, so rows the task puts into
		// beautyDataModel appear through beautyAdapter.
		listView.setAdapter(beautyAdapter);
		new BeautyListLoadTask(IndexBeautyActivity.this).execute("");
	};
	
	@Override
    protected void onResume() {
	    super.onResume();
	    StatService.onResume(this);
    }
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
}
