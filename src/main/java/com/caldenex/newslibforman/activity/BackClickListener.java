/*
 * Closes the OAuth2WebViewSina activity when its backButton is clicked and ignores clicks from any
 * other view.
 */
package com.caldenex.newslibforman.activity;

import android.view.View;

import com.caldenex.newslibforman.LayoutIds;

/**
 * 返回按钮的点击事件.
 *
 */
final class BackClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
			// Called right after finish() so the two LayoutIds values replace the default exit
			// transition.
			activity.overridePendingTransition(LayoutIds.layoutNewsItem,
					LayoutIds.layoutNewsItemAlt);
		}
	}
	final OAuth2WebViewSina activity;
	BackClickListener(OAuth2WebViewSina auth2WebViewSina)
	{
		activity = auth2WebViewSina;
	}
}
