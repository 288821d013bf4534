/*
 * An image-loading listener that fades an ImageView in only the first time each URI finishes
 * loading with a bitmap, and shows repeat loads at once. Seen URIs are kept in one static
 * synchronized list, which ConsultListAdapter's rows share through their common listener.
 */
package com.caldenex.asklib.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageListener extends SimpleImageLoadingListener {
	
	/**
	 * This list is separate from FadeInDisplayListener's, so the two classes track seen URIs
	 * independently.
	 */
	static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap means the load gave nothing to show, so neither the animation nor the
		// record happens.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUris.contains(imageUri);
			// FadeInBitmapDisplayer.animate runs only on the first non-null load of each URI.
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				// Added after the animation so the next completion of this URI is not faded again.
				displayedUris.add(imageUri);
			} 	
		}
	}
}
