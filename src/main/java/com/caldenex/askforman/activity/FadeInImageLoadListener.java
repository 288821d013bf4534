/*
 * Image-loader callback that fades an ImageView in over 500 ms when a URI completes loading for
 * the first time; repeat loads of the same URI skip the animation.
 */
package com.caldenex.askforman.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	/**
	 * Static, so the seen-URI record is shared by all instances of this listener but kept apart
	 * from DisplayFadeInImageListener's own list; nothing here clears it.
	 */
	static final List loadedUris = Collections.synchronizedList(new LinkedList());  

	private FadeInImageLoadListener() {
	}

	FadeInImageLoadListener(byte b) {
		this();
	}

	@Override
	public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		// A failed load delivers a null bitmap, and then nothing is animated or recorded.
		if (null != bitmap) {
			ImageView imageView = (ImageView) view;
			boolean isUri = false;
			if (!loadedUris.contains(uri)) {
				isUri = true;
            }
			// Fade in only the first time an image is shown
			if (isUri) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUris.add(uri);
            }
		}
	}
}
