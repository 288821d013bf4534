/*
 * Builds and owns a pull-to-refresh news list for one category: it inflates the layout, attaches a
 * footer with a more button, wires item, retry, more and refresh listeners, and starts the first
 * load. NewsLoadTask and those listeners read and change its package-private fields directly, so
 * they are the shared state of the screen. Callers take the built view from getView.
 */
package com.caldenex.newslibforman.ui;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.android.net.NetworkChecker;
import com.caldenex.newslibforman.view.MyListView;

public final class NewsListController {
	Activity activity;
	
	com.caldenex.newslibforman.list.NewsListLoader dataSource;

	com.caldenex.newslibforman.adapter.NewsListAdapter adapter;
	
	MyListView listView;
	
	View loadingView;
	
	View errorView;
	
	/**
	 * Starts false so the first load calls loadFirstPage; reload sets it true, after which
	 * NewsLoadTask calls refreshFirstPage.
	 */
	boolean isRefreshing = false;
	
	protected View footerView = null;

	Button moreButton = null;

	ProgressBar progressBar = null;

	TextView footerText;
	
	private View rootView;
	
	/**
	 * Compared with "first" by ItemClickListener to decide whether the yizhen row applies.
	 */
	String category;
	
	public NewsListController(Activity activity, String category) {
		this.activity = activity;
		this.category = category;
		
		dataSource = 
			new com.caldenex.newslibforman.list.NewsListLoader(activity, category);

		adapter = new com.caldenex.newslibforman.adapter.NewsListAdapter(activity);
		adapter.setNewsList(dataSource);
		
		rootView = LayoutInflater.from(activity).inflate(
			com.caldenex.newslibforman.LayoutRes.news_list, null);
		listView = (MyListView)rootView.findViewById(
			com.caldenex.newslibforman.IdRes.news_listview);
		errorView = rootView.findViewById(com.caldenex.newslibforman.IdRes.error_view);
		loadingView = rootView.findViewById(com.caldenex.newslibforman.IdRes.loading_view);
		// Tapping the error view retries a first-page load.
		errorView.setOnClickListener(new RetryClickListener(this));
		
		// 获取list的footerView
        footerView = activity.getLayoutInflater().inflate(
        	com.caldenex.newslibforman.LayoutRes.list_footer, null);
        // 将footerView加入到listview中
        if (listView.getFooterViewsCount() == 0) {
            // The guard keeps a single footer, and passing false marks it not selectable.
            listView.addFooterView(footerView, null, false);
        }

        // 获取footerView中的控件
        moreButton = (Button)footerView.findViewById(
        	com.caldenex.newslibforman.IdRes.more_button);
        progressBar = (ProgressBar)footerView.findViewById(
        	com.caldenex.newslibforman.IdRes.footer_progress);
        footerText = (TextView)footerView.findViewById(
        	com.caldenex.newslibforman.IdRes.footer_text);

        // All footer parts start hidden; NewsLoadTask decides what to show once data arrives.
        progressBar.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        moreButton.setOnClickListener(new MoreClickListener(this));

        // Build.VERSION.SDK is the API level as a string; overscroll is turned off on level 10 and
        // above.
        if (Integer.parseInt(Build.VERSION.SDK) >= 10) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // 设置listview的adapter
        listView.setListAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setRefreshListener(new RefreshListener(this));
        
        // The list stays disabled and in its refresh state until NewsLoadTask.onPostExecute closes
        // it.
        listView.setEnabled(false);
        listView.beginRefresh();
        
        //首次加载网络数据;
        {
            // An empty mode string means a first-page load, not "more".
            new NewsLoadTask(this).execute(new String[]{""});
        }
	}
	
	public final View getView() {
		return this.rootView;
	}
	
	public final void reload() {
        NetworkChecker checker = new NetworkChecker(activity);
        // Offline: the pull indicator closes at once and a centred toast shows, with no task
        // started and isRefreshing unchanged.
        if (!checker.isOnline()) {
    		this.listView.finishRefresh();  
            Toast toast = Toast.makeText(activity, 
            	com.caldenex.newslibforman.StringRes.network_error, 
        		Toast.LENGTH_SHORT);                 	            
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }			
        
        listView.setEnabled(false);
		listView.beginRefresh();
		// Set before the task starts so doInBackground picks refreshFirstPage.
		isRefreshing = true;
		
		new NewsLoadTask(this).execute(new String[]{""});
	}
}
