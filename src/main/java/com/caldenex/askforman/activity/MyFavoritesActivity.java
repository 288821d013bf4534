/*
 * Shows the user's favorites under two tabs, switching the MixedListAdapter between mode 0 and
 * mode 1 and loading each through a FavoritesLoadTask. The loadTask field lets only one load run
 * at a time: loadFavorites starts a task only while it is null, and onLoadFinished must clear it
 * before another load can start. Tab and clear-button clicks are ignored while a task is running.
 * onStop sets reloadOnResume so the next onResume reloads the current mode, and onReloadFinished
 * clears that flag again.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.adapter.MixedListAdapter;
import com.caldenex.askforman.R;
import com.caldenex.asklib.doc.DocListLoader;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.newslibforman.list.FavoriteNewsList;

public class MyFavoritesActivity extends Activity implements OnClickListener {
	View clearButton;
	int selectedPosition = -1;
	MixedListAdapter favoritesAdapter;
	DocListLoader expertFavorites;
	View emptyViewSecond;
	View emptyViewFirst;
	private TextView firstTab;
	ListView favoritesList;
	FavoritesLoadTask loadTask;
	FavoriteNewsList newsFavorites;
	boolean loadedOnce = false;
	boolean reloadOnResume = false;
	private TextView secondTab;
	private TextView emptyText;

	/**
	 * A request made while loadTask is non-null is dropped, not queued, so callers see no error
	 * and no second load.
	 */
	private void loadFavorites(int paramInt) {
		if (this.loadTask == null) {
			this.loadTask = new FavoritesLoadTask(this);
			this.loadTask.execute(new Integer[] { Integer.valueOf(paramInt) });
		}
	}

	/**
	 * If this is not called when a task ends, loadTask stays set and every later loadFavorites
	 * call does nothing.
	 */
	final void onLoadFinished() {
		loadTask = null;
	}

	final void onReloadFinished() {
		reloadOnResume = false;
	}

	/**
	 * The first view becomes the selected tab and is disabled so it no longer receives clicks; the
	 * second is re-enabled with the normal color.
	 */
	private void switchTab(TextView paramTextView1, TextView paramTextView2) {
		paramTextView1.setTextColor(getResources().getColor(
				R.color.tab_title_selected));
		paramTextView1.setEnabled(false);
		paramTextView2.setTextColor(getResources().getColor(
				R.color.tab_title_normal));
		paramTextView2.setEnabled(true);
	}

	public void onClick(View paramView) {
		if ((paramView == this.firstTab) && (this.loadTask == null)) {
			switchTab(this.firstTab, this.secondTab);
			this.favoritesAdapter.setMode(0);
			loadFavorites(0);
		} else if ((paramView == this.secondTab) && (this.loadTask == null)) {
			switchTab(this.secondTab, this.firstTab);
			this.favoritesAdapter.setMode(1);
			loadFavorites(1);
		} else if ((paramView == this.clearButton) && (this.loadTask == null)) {
			// Starts a load for whichever mode the adapter is currently showing.
			loadFavorites(this.favoritesAdapter.getMode());
		}
	}

	/**
	 * Item id 0 removes the row at selectedPosition, which starts at -1; every item returns true,
	 * so the menu event is consumed.
	 */
	public boolean onContextItemSelected(MenuItem paramMenuItem) {
		if (paramMenuItem.getItemId() == 0) {
			this.favoritesAdapter.removeItem(this.selectedPosition);
			this.favoritesAdapter.notifyDataSetChanged();
		}
		return true;
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.favorites_list);
		this.favoritesAdapter = new MixedListAdapter(this);
		new TextViewSetter(this, R.id.top_bar_title, "我的收藏");
		new FinishButtonBinder(this, R.id.finishButton);
		this.emptyViewFirst = findViewById(R.id.emptyViewFirst);
		this.emptyViewSecond = findViewById(R.id.emptyViewSecond);
		this.clearButton = findViewById(R.id.clearButton);
		this.clearButton.setOnClickListener(this);

		this.favoritesList = ((ListView) findViewById(R.id.favoritesList));
		this.favoritesList
				.setOnItemClickListener(new FavoritesItemClickListener(this));
		this.favoritesList
				.setOnItemLongClickListener(new FavoritesItemLongClickListener(
						this));
		this.favoritesList
				.setOnCreateContextMenuListener(new FavoritesContextMenuListener(
						this));
		this.emptyText = (TextView) findViewById(R.id.emptyText);
		this.emptyText.setText("您没有收藏记录");
		this.firstTab = ((TextView) findViewById(R.id.firstTab));
		this.firstTab.setOnClickListener(this);
		// The first tab starts disabled because mode 0 is the tab loaded below.
		this.firstTab.setEnabled(false);
		this.secondTab = ((TextView) findViewById(R.id.secondTab));
		this.secondTab.setOnClickListener(this);
		loadFavorites(0);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		// reloadOnResume is only set in onStop, so the first onResume after onCreate does not
		// start a second load; returning from a stopped state reloads the current mode.
		if (reloadOnResume) {
			loadFavorites(this.favoritesAdapter.getMode());
		}
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onStop() {
		reloadOnResume = true;
		super.onStop();
	}

}
