/*
 * Used by DoctorListAdapter. When a photo loads with a bitmap, fades it in over 500 ms the first
 * time its URI is seen and records the URI.
 */
package com.caldenex.ask.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class ImageFadeInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	/**
	 * Static, so all doctor lists share one record, and a photo already faded in one list appears
	 * without a fade in another.
	 */
	final static List displayedUrls = 
			Collections.synchronizedList(new LinkedList());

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
