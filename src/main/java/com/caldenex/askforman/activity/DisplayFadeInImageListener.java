/*
 * Image-loader callback that plays a 500 ms fade-in on an ImageView the first time a given URI
 * finishes loading, and shows later loads of that URI without animation.
 */
package com.caldenex.askforman.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class DisplayFadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	/**
	 * Static and synchronized, so all instances and loader threads share one record of seen URIs;
	 * entries are added and never removed here, so it grows with each distinct URI.
	 */
	static final List loadedUris = Collections
			.synchronizedList(new LinkedList());

	private DisplayFadeInImageListener() {
	}

	DisplayFadeInImageListener(byte b) {
		this();
	}

	@Override
	public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		if (null != bitmap) {
			ImageView imageView = (ImageView) view;
			boolean b = false;
			if (!loadedUris.contains(uri)) {
				b = true;
			}
			if (b) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUris.add(uri);
			}
		}
	}
}
