/*
 * Lists the user's plus records in a pull-to-refresh list, backed by an ExpertGridAdapter and a
 * ConsultRecordList and filled by PlusListLoadTask. onCreate shows the loading view and starts the
 * first task; the static helpers let code holding the activity reveal the empty view or the retry
 * button. Because an AsyncTask runs only once, a retry click or a resume always creates a new
 * task, and only when the current one is not RUNNING. onResume reloads when the
 * "plusDataSetChanged" preference is 1, and onStop cancels a running task.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.view.MyListView;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.adapter.ExpertGridAdapter;
import com.caldenex.expertlib.doc.data.ConsultRecordList;

public class MyPlusListActivity extends Activity implements OnClickListener {
	ExpertGridAdapter plusAdapter;
	MyListView plusList;
	ConsultRecordList plusLoader;
	View loadingView;
	View retryButton;
	View emptyView;

	PlusListLoadTask loadTask;

	static void showEmptyView(MyPlusListActivity activity) {
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	static void showRetryButton(MyPlusListActivity activity) {
		activity.retryButton.setVisibility(View.VISIBLE);
	}

	/**
	 * finish() is called before the default back handling, so the activity closes either way.
	 */
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	public void onClick(View paramView) {
		if ((paramView.getId() == R.id.pl_retry)
				&& (this.loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
			this.loadTask = new PlusListLoadTask(this);
			this.loadTask.execute(new String[] { "" });
			this.loadingView.setVisibility(View.VISIBLE);
		}
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.plus_list);

		findViewById(R.id.finishButton)
				.setOnClickListener(new PlusListBackClickListener(this));

		((TextView) findViewById(R.id.top_bar_title)).setText("我的预约");
		findViewById(R.id.headerRightButton).setVisibility(View.GONE);
		this.loadingView = findViewById(R.id.pl_loading);
		this.loadingView.setVisibility(View.VISIBLE);
		this.retryButton = findViewById(R.id.pl_retry);
		this.emptyView = findViewById(R.id.pl_empty);
		((TextView) findViewById(R.id.emptyText)).setText("您还没有预约记录");
		this.retryButton.setOnClickListener(this);

		this.plusList = ((MyListView) findViewById(R.id.plus_list));
		this.plusList.setOnRefreshListener(new PlusListRefreshListener(this));
		this.plusList.setOnItemClickListener(new PlusListItemClickListener(
				this));

		this.plusAdapter = new ExpertGridAdapter(this);
		this.plusLoader = new ConsultRecordList(this);
		// In a fresh instance loadTask is always null here, so a new task is created and executed.
		if (this.loadTask == null) {
			this.loadTask = new PlusListLoadTask(this);
		}
		this.loadTask.execute(new String[] { "" });
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	protected void onResume() {
		this.plusList.resetHeader();

		if ((this.loadTask != null)
				&& (this.loadTask.getStatus() != AsyncTask.Status.RUNNING)
				&& (getSharedPreferences("ExpertPlusDataAbout", 0).getInt(
						"plusDataSetChanged", 1) == 1)) {
			getSharedPreferences("ExpertPlusDataAbout", 0).edit()
					.putInt("plusDataSetChanged", 0).commit();
			this.loadTask = new PlusListLoadTask(this);
			this.loadTask.execute(new String[] { "" });
		}
		super.onResume();
		StatService.onResume(this);
	}

	protected void onStop() {
		// A running load is cancelled when the activity stops, and the next onResume can then
		// start a new one.
		if ((this.loadTask != null)
				&& (this.loadTask.getStatus() == AsyncTask.Status.RUNNING)) {
			this.loadTask.cancel(true);
		}
		super.onStop();
	}

}
