/*
 * An image-loading listener that fades an ImageView in the first time a given URI finishes with a
 * bitmap, and shows later loads of the same URI without animation. The record of seen URIs is a
 * static synchronized list shared by every instance of this class.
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

final class FadeInDisplayListener extends SimpleImageLoadingListener {
	
	static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Failed or empty loads produce no bitmap and are skipped, so they are not recorded as
		// seen.
		if (loadedImage != null) {
			// The cast assumes the loader was given an ImageView.
			ImageView imageView = (ImageView) view;
			// Only the first non-null load of each URI runs FadeInBitmapDisplayer.animate with 500.
			boolean firstDisplay = !displayedUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				// The URI is recorded after animating, so later completions for it take the plain
				// path.
				displayedUris.add(imageUri);
			} 	
		}
	}
}
