/*
 * Shares the ShareDialog's content through WXShareHelper on a background thread. It shows
 * owner.view while the share runs and hides it afterwards.
 */
package com.caldenex.android.net;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.wxapi.WXShareHelper;

final class ShareAsyncTask extends AsyncTask {

    final ShareDialog owner;

    protected final Object doInBackground(Object[] aobj) {
        // A null or empty title shares the content as text; otherwise the title and content go to
        // shareImage.
        if (owner.title == null || owner.title.equals("")) {
            WXShareHelper wxHelper = new WXShareHelper(owner.activity);
            wxHelper.shareText(owner.content, owner.showProgress);
        } else {
            WXShareHelper wxHelper = new WXShareHelper(owner.activity);
            wxHelper.shareImage(owner.title, owner.content, owner.showProgress);
        }
        return null;
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread, which is why the view is
     * changed there.
     */
    protected final void onPostExecute(Object result) {
        owner.view.setVisibility(View.GONE);
    }

    protected final void onPreExecute() {
    	owner.view.setVisibility(View.VISIBLE);
    }

	private ShareAsyncTask(ShareDialog owner){
		super();
		this.owner = owner;
		
	}

	ShareAsyncTask(ShareDialog owner, byte flag) {
		this(owner);
	}
}
