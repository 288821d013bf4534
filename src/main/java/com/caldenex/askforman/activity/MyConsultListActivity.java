/*
 * Shows the signed-in user's consultation list in a pull-to-refresh list whose rows come from a
 * ConsultDataList keyed by the user id from UserSession. onCreate wires the views and listeners,
 * then calls reload(), which checks the network and starts two background tasks after setting
 * loadState to 2. The static handleLoadResult does nothing until loadState is 0, then uses the
 * pullDownPending and pullUpPending flags to choose between committing fetched data and showing
 * the error layout. onResume rereads the database each time and sets showEmptyOnResume when the
 * list is empty, so a failed load then shows the error layout instead of leaving a blank list.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.adapter.MyQuestionAdapter;
import com.caldenex.ask.data.ConsultDataList;
import com.caldenex.askforman.R;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.asklib.view.MyListView;

import java.util.HashSet;
import java.util.Set;

public class MyConsultListActivity extends Activity implements OnClickListener {

	MyListView consultList;

	ConsultDataList dataManager = null;
	LinearLayout emptyLayout;
	boolean showEmptyOnResume = false;

	LinearLayout errorLayout;
	MyQuestionAdapter questionAdapter;
	LinearLayout loadingLayout;
	Set selectedIds = new HashSet();

	private long lastActionTime = 0L;
	int loadState = 2;
	boolean pullDownPending = true;
	boolean pullUpPending = true;
	private boolean firstResume = true;

	/**
	 * Without a network it only stops the refresh animation and shows a toast; the error layout
	 * replaces the loading layout only when showEmptyOnResume marks the list as empty, so existing
	 * rows stay visible otherwise.
	 */
	final void reload() {
		NetworkChecker nwChecker = new NetworkChecker(this);
		if (!nwChecker.isAvailable()) {
			this.consultList.onRefreshComplete();
			Toast toast = Toast.makeText(getApplicationContext(),
					R.string.no_network, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			if (showEmptyOnResume) {
				loadingLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			// loadState goes back to 2 before both tasks start, so handleLoadResult ignores
			// results until it reaches 0 again.
			loadState = 2;
			consultList.startRefreshing();
			new ConsultListQuestionTask(this).execute(new String[] { "" });
			new ConsultListConsultTask(this).execute(new String[] { "" });
		}
	}

	// Applies the loaded data once loadState has reached 0, or shows the error layout.
	static void handleLoadResult(MyConsultListActivity activity, String result) {
		if (activity.loadState == 0) {
			// With neither flag set there is no fetched data to commit, so only an empty list gets
			// feedback: the error layout plus a toast chosen from the result code.
			if (!activity.pullDownPending && !activity.pullUpPending) {
				if (activity.showEmptyOnResume) {
					activity.loadingLayout.setVisibility(View.GONE);
					activity.errorLayout.setVisibility(View.VISIBLE);
					// USER_AUTHOR_ERROR gets the authorization toast; any other code falls back to
					// the no-network toast.
					if (activity.dataManager.getResultCode(result) == ErrorCode.USER_AUTHOR_ERROR) {
						Toast toast = Toast.makeText(activity.getApplicationContext(),
								R.string.user_author_error, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else {
						Toast toast = Toast.makeText(activity.getApplicationContext(),
								R.string.no_network, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			} else {
				// Each pending direction is committed separately, then reloadFromDb refreshes the
				// data the adapter reads before it is notified.
				activity.consultList.onRefreshComplete();
				if (activity.pullDownPending) {
					activity.dataManager.commitPulledDown();
				}
				if (activity.pullUpPending) {
					activity.dataManager.commitPulledUp();
				}
				activity.dataManager.reloadFromDb();
				activity.questionAdapter.notifyDataSetChanged();
				activity.loadingLayout.setVisibility(View.GONE);
				// A count of 0 after committing shows the empty layout rather than an empty list.
				if (activity.dataManager.getCount() == 0) {
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.loadingLayout.setVisibility(View.GONE);
				} else {
					activity.emptyLayout.setVisibility(View.GONE);
				}
				// The list's contents are now known, so later offline reloads keep the rows
				// instead of switching to the error layout.
				activity.showEmptyOnResume = false;
			}
			// Both flags are cleared once loadState is 0, so a later call with loadState still 0
			// takes the first branch and commits nothing.
			activity.pullDownPending = false;
			activity.pullUpPending = false;
		}
	}

	final void resetEditMode() {
		this.questionAdapter.setSelectionMode(false);
		this.questionAdapter.notifyDataSetChanged();
	}

	public void onClick(View paramView) {

		// With ids selected, a confirm dialog runs ConsultListReloadListener on the ensure button
		// and ConsultListEmptyClickListener on cancel; with none, the adapter enters selection
		// mode with an emptied set.
		if (this.selectedIds.size() > 0) {
			String txt2 = String.valueOf(this.selectedIds.size());
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.soc_info).setPositiveButton(R.string.ensure,
					new ConsultListReloadListener(this))
					.setNegativeButton(R.string.cancel,
							new ConsultListEmptyClickListener(this)).show();
			return;
		}
		resetEditMode();
		this.selectedIds.clear();
		questionAdapter.setSelectionMode(true);
		questionAdapter.notifyDataSetChanged();
		return;

	}

	Vibrator vibrator;

	private View backButton;

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.consult_list);
		new TextViewSetter(this, R.id.top_bar_title, R.string.my_consult);

		backButton = findViewById(R.id.finishButton);
		backButton.setOnClickListener(new ConsultListBackClickListener(this));
		findViewById(R.id.headerRightButton).setVisibility(View.INVISIBLE);
		this.loadingLayout = ((LinearLayout) findViewById(R.id.loadingLayout));
		this.errorLayout = ((LinearLayout) findViewById(R.id.errorLayout));
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		emptyLayout.setOnClickListener(new ConsultListAskListener(this));
		this.errorLayout.setOnClickListener(new ConsultListClickListener(this));

		this.questionAdapter = new MyQuestionAdapter(this);
		this.dataManager = new ConsultDataList(this,
				UserSession.getUserId());
		this.questionAdapter.setDataSource(this.dataManager);
		this.consultList = ((MyListView) findViewById(R.id.consultList));
		this.consultList.setListAdapter(this.questionAdapter);
		vibrator = (Vibrator) MyConsultListActivity.this
				.getSystemService(Context.VIBRATOR_SERVICE);
		this.consultList
				.setOnItemClickListener(new ConsultListItemClickListener(this));
		this.consultList
				.setOnItemLongClickListener(new ConsultListItemLongClickListener(
						this));
		this.consultList
				.setRefreshListener(new ConsultListRefreshListener(this));
		reload();
	}

	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {

		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		dataManager.reloadFromDb();
		// An empty table here sets showEmptyOnResume, which decides later in reload and
		// handleLoadResult whether failures show the error layout.
		if (dataManager.getCount() == 0) {
			showEmptyOnResume = true;
		} else if (firstResume) {
			firstResume = false;
		}
		this.questionAdapter.notifyDataSetChanged();
	}


}
