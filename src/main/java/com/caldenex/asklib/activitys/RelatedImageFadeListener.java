/*
 * Serves as RelatedQuestionsActivity's image listener for its list rows. On the first successful
 * load of a URI it fades the image in over 500 ms and records the URI, so recycled rows that
 * reload the same image show it at once. The static synchronized list is shared by all instances
 * for the life of the process.
 */
package com.caldenex.asklib.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Listeners for downloading related questions.
 */
final class RelatedImageFadeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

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
