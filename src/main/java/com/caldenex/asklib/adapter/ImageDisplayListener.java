/*
 * Image loading listener whose fade-in happens at most once for each URI it records.
 */
package com.caldenex.asklib.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Calls FadeInBitmapDisplayer.animate with 500 only the first time a non-null bitmap is shown for a URI.
 */
final class ImageDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	 /**
	  * Static, so one record serves every adapter and lasts for the process; entries are only ever
	  * added.
	  */
	 static final List loadedUris = Collections.synchronizedList(new LinkedList());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
			if(loadedImage != null)
			{
					ImageView imageView = (ImageView) view;
					boolean firstDisplay = !loadedUris.contains(imageUri);
					if(firstDisplay)
					{
							com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
							loadedUris.add(imageUri);
					}
			}
	}
}
