/*
 * Routes every link the WebView tries to open: xywy links go to the UrlListener, http and https
 * load in place or in NewsDetailActivity, and other schemes launch an ACTION_VIEW intent. It
 * always returns true, so the WebView never navigates by itself.
 */
package com.caldenex.newslibforman.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldenex.newslibforman.activity.NewsDetailActivity;

import java.net.URLDecoder;

final class WebNavigationClient extends WebViewClient {
	final WebController owner;

	WebNavigationClient(WebController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onLoadResource(WebView view, String url) {
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);

		if (uri.getScheme().equalsIgnoreCase("xywy")) {
			String u = URLDecoder.decode(url);
			String[] pathItems = u.split("/");
			if (pathItems.length > 3) {
				owner.urlListener.onUrlRequested(pathItems[2], pathItems[3]);
			}
		} else if (uri.getScheme().equalsIgnoreCase("http")
				|| uri.getScheme().equalsIgnoreCase("https")) {
			// openInNewsDetail decides whether web links stay in this view.
			if (!owner.openInNewsDetail) {
				owner.webView.loadUrl(url);
			} else {
				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.setClass(this.owner.activity, NewsDetailActivity.class);
				this.owner.activity.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			try {
				// xywyresult links are started for a result with request code 0 so the activity
				// can receive an answer.
				if (uri.getScheme().equalsIgnoreCase("xywyresult")) {
					this.owner.activity.startActivityForResult(intent, 0);
				} else {
					this.owner.activity.startActivity(intent);
				}
			} catch (ActivityNotFoundException e) {
				// No installed app handles this link; ignore it.
			}
		}

		return true;
	}
}
