package com.caldenex.expertlib.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图像添加动画
 *
 */
final class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * Static and synchronized, so every instance shares one record. Each URI is passed to FadeInBitmapDisplayer.animate only
	 * on its first non-null load.
	 */
	static final List shownImages = Collections.synchronizedList(new LinkedList());

	FadeInImageListener() {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownImages.add(imageUri);
			}
		}
	}
}
