/*
 * An image-loader listener that records every URL whose load completed with a non-null bitmap. The
 * URLs go into a static synchronized list shared by all instances, and a URL already present is
 * not added again.
 */
package com.caldenex.askforman.activity;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class ShownImageCollector extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener{
	static final List loadedImageUrls = Collections.synchronizedList(new LinkedList());

	ShownImageCollector() {
	}

	ShownImageCollector(byte unused) {
		this();
	}

	@Override
	public final void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			boolean firstDisplay = !(loadedImageUrls.contains(imageUrl));
			if (firstDisplay) {
				loadedImageUrls.add(imageUrl);
			}
		}
	}
}
