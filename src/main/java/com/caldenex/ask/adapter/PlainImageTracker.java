/*
 * Records a URI the first time it finishes loading with a bitmap and does nothing to the view. The
 * static list is shared across all instances, and the contains check keeps each URI in it only
 * once.
 */
package com.caldenex.ask.adapter;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**无动画的图片显示跟踪器。
 * 
 *
 */
final class PlainImageTracker extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final static List displayedUrls = Collections.synchronizedList(new LinkedList());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if(loadedImage != null) {
            final boolean firstDisplay = !displayedUrls.contains(imageUri);
            if(firstDisplay) {
                displayedUrls.add(imageUri);
            }
		}
	}
}
