/*
 * Fades each image in over 500 ms the first time its URI finishes loading, then records the URI so
 * that later loads show the image directly. The record is a static synchronized list, so every
 * instance shares it and it lasts for the life of the process.
 */
package com.caldenex.asklib.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Listeners for downloading question's details.
 */
final class ImageFadeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	static final List displayedUrls = Collections.synchronizedList(new LinkedList());

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUrls.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUrls.add(imageUri);
			}
		}
	}

}
