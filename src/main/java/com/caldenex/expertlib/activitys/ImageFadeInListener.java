/*
 * Image-loading callback for ExpertPlusTimeActivity that records the URIs it has animated in a
 * synchronized list, so later loads of the same URI show without a fade.
 */
package com.caldenex.expertlib.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// Fades each image in only the first time it finishes loading.
final class ImageFadeInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
	final ExpertPlusTimeActivity activity;

	final List loadedUrls = Collections.synchronizedList(new LinkedList());

	ImageFadeInListener(ExpertPlusTimeActivity activity2) {
		super();
		this.activity = activity2;
	}

	ImageFadeInListener(ExpertPlusTimeActivity activity2, byte b) {
		this(activity2);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
		// A null bitmap skips both the fade and the record, so a later successful load of that URI
		// still fades in.
		if (bitmap != null) {
			ImageView imageView = (ImageView) v;
			if (!loadedUrls.contains(imageUri)) {
				// Fades the view in over 500 milliseconds.
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}
}
