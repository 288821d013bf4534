/*
 * Fades an image in the first time a given URI finishes loading into a view, and shows later loads
 * of the same URI without animation. The list of seen URIs belongs to this listener instance,
 * unlike the static lists in ImageFadeListener and RelatedImageFadeListener, so it lasts only as
 * long as the listener does.
 */
package com.caldenex.asklib.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Listeners for downloading ask doctor's page.
 */
final class AskDoctorImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final AskDoctorDetailActivity activity;

	final List displayedUrls = Collections.synchronizedList(new LinkedList());

	AskDoctorImageListener(AskDoctorDetailActivity activity) {
		super();
		this.activity = activity;
	}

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
