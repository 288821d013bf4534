/*
 * Records each URI the first time it loads with a bitmap and leaves the view untouched. The static
 * list is shared by all instances, and the contains check adds each URI only once.
 */
package com.caldenex.ask.adapter;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**图片是否已经显示过了的跟踪器。
 * 
 *
 */
final class ImageShownTracker extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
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
