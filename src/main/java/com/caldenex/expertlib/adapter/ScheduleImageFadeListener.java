/*
 * Fades a loaded image in over 500 ms the first time its URI finishes loading. URIs are tracked
 * per instance rather than globally, so each ExpertGridAdapter keeps its own record.
 */
package com.caldenex.expertlib.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class ScheduleImageFadeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final ExpertGridAdapter owner;
	/**
	 * An instance field, unlike the static lists of the other fade listeners; nothing removes
	 * entries, so each URI fades once per listener.
	 */
	final List<String> loadedUris = Collections
			.synchronizedList(new LinkedList<String>());

	ScheduleImageFadeListener(ExpertGridAdapter owner) {
		super();
		this.owner = owner;
	}

	// Animates the image only the first time its URI is shown
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Null bitmaps are ignored and their URI is not recorded.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUris.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUris.add(imageUri);
			}
		}
	}
}
