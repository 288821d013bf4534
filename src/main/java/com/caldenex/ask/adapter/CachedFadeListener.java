/*
 * When a load finishes with a bitmap, fades the image in over 500 ms only if its URI has not been
 * shown before, then records the URI. A null bitmap leaves the record unchanged.
 */
package com.caldenex.ask.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class CachedFadeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    /**
     * Static, so one record is shared by every instance; contains scans the list one entry at a
     * time.
     */
    final static List displayedUrls = Collections.synchronizedList(new LinkedList());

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
