/*
 * Image listener owned by MixedListAdapter that fades news thumbnails in on their first successful
 * load.
 */
package com.caldenex.ask.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs the 500 fade through FadeInBitmapDisplayer.animate only the first time a given URI arrives with a bitmap. Null
 * bitmaps are ignored.
 */
final class FadeInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	/**
	 * This list belongs to each instance, unlike the static lists of the other listeners. Each
	 * MixedListAdapter therefore tracks its own URIs, and a new adapter fades them in again.
	 */
	final List displayedUrls = Collections.synchronizedList(new LinkedList());
	final MixedListAdapter adapter;
	
	FadeInListener(MixedListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if(loadedImage != null) {
            final ImageView imageView = (ImageView) view;
            final boolean firstDisplay = !displayedUrls.contains(imageUri);
            if(firstDisplay) {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUrls.add(imageUri);
            }
		}
	}

}
