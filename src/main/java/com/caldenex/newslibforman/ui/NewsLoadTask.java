/*
 * Loads list data off the UI thread and then updates NewsListController's list, footer and error
 * views. The first parameter picks the mode: "more" fetches the next page, anything else a first
 * page, via refreshFirstPage once the controller is refreshing. The JSON is parsed into dataSource
 * only in onPostExecute, on the UI thread.
 */
package com.caldenex.newslibforman.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;

import org.json.JSONObject;

final class NewsLoadTask extends AsyncTask {
    final NewsListController controller;
    
    /**
     * True for first-page loads; passed to parseList, and used to scroll to the top and to choose
     * the failure handling.
     */
    boolean refreshRequested = false;
    
    /**
     * Carries the fetched JSON from doInBackground to onPostExecute; null takes the failure
     * branch.
     */
    JSONObject result = null;
    
    NewsLoadTask(NewsListController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    protected final void onPreExecute() {
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        // params is the String[] handed to execute, so the cast holds for every caller here.
        if (((String[])params)[0].equals("more")) {
            this.result = this.controller.dataSource.loadNextPage();
        } else {
        	this.refreshRequested = true;
        	if (this.controller.isRefreshing) {
				this.result = this.controller.dataSource.refreshFirstPage();
			} else {
                this.result = this.controller.dataSource.loadFirstPage();
			}
        }
		return null;        
    }
    
    @Override
    protected final void onPostExecute(Object result) {
		// These run on every outcome so the list is never left disabled or spinning.
		this.controller.listView.finishRefresh();
		this.controller.listView.setEnabled(true);			
		this.controller.loadingView.setVisibility(View.GONE);
        if (this.result != null) {
        	this.controller.listView.setVisibility(View.VISIBLE);
        	this.controller.errorView.setVisibility(View.GONE);
            this.controller.dataSource.parseList(this.result, 
        		this.refreshRequested);
            this.controller.adapter.notifyDataSetChanged();
            if (this.refreshRequested) {
                this.controller.listView.setSelection(0);				            	
            }
            // The more button shows only while dataSource reports further pages.
            if (this.controller.dataSource.isLastPage()) {
				this.controller.progressBar.setVisibility(View.GONE);
				this.controller.moreButton.setVisibility(View.GONE);
				this.controller.footerText.setVisibility(View.GONE);
			} else {
				//显示加载前的footView
                this.controller.progressBar.setVisibility(View.GONE);
                this.controller.moreButton.setVisibility(View.VISIBLE);
                this.controller.footerText.setVisibility(View.GONE);
			}
        } else {
            // A failed first-page load hides the footer quietly; a failed more load toasts a
            // network error instead.
            if (this.refreshRequested) {
				this.controller.progressBar.setVisibility(View.GONE);
				this.controller.moreButton.setVisibility(View.GONE);
				this.controller.footerText.setVisibility(View.GONE);
            } else {
	    		Toast.makeText(
	    			this.controller.activity, 
	    			this.controller.activity.getString(
	    				com.caldenex.newslibforman.StringRes.network_error), 
	    			Toast.LENGTH_SHORT).show();    			            	
            }
            // The footer is then reset from isLastPage, so when pages remain the more button
            // reappears for a retry.
            if(this.controller.dataSource.isLastPage()){
				this.controller.progressBar.setVisibility(View.GONE);
				this.controller.moreButton.setVisibility(View.GONE);
				this.controller.footerText.setVisibility(View.GONE);
            } else {
                this.controller.progressBar.setVisibility(View.GONE);
                this.controller.moreButton.setVisibility(View.VISIBLE);
                this.controller.footerText.setVisibility(View.GONE);
            }
			// The list is replaced by the error view only when a first-page load failed for lack
			// of a connection.
			if (this.controller.dataSource.getErrorCode() 
				== ErrorCode.NETWORK_NOT_CONNECT_ERROR) {
				if (this.refreshRequested) {
					this.controller.listView.setVisibility(View.GONE);
					this.controller.errorView.setVisibility(View.VISIBLE);
				}
			} 
        }
    }
}
