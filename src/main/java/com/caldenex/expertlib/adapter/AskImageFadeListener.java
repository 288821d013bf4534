/*
 * Fades a freshly loaded image in over 500 ms, but only the first time its URI finishes loading in
 * this process.
 */
package com.caldenex.expertlib.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class AskImageFadeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	/**
	 * Static, so every instance shares one record of faded URIs; nothing here removes entries, so
	 * a URI fades at most once.
	 */
	static final List<String> displayedUris = Collections
			.synchronizedList(new LinkedList<String>());

	// Animates the image only the first time its URI is shown
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap is skipped and its URI is not recorded, so a later successful load can
		// still fade.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUris.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUris.add(imageUri);
			}
		}
	}
}
