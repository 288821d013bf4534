/*
 * Image-load listener that fades an image in only the first time its URI loads with a bitmap. It
 * remembers those URIs in a static list shared by every instance and every adapter that uses one.
 */
package com.caldenex.newslibforman.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Passes 500 to FadeInBitmapDisplayer.animate only the first time each URI arrives with a bitmap.
 */
final class FadeInListener extends SimpleImageLoadingListener {

	 
    /**
     * The list is synchronized because image callbacks may arrive from more than one adapter.
     * contains performs a linear scan over it.
     */
    static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

    FadeInListener()
    {
    }

    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap)
    {
      // A null bitmap leaves the view and the list untouched, so a later load with a bitmap still
      // fades in.
      if (loadedBitmap != null)
      {
        // The cast is unconditional, so the view passed in must be an ImageView.
        ImageView imageView = (ImageView) view;
        boolean firstDisplay = !loadedUris.contains(imageUri);
        if (firstDisplay)
        {
          com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
          loadedUris.add(imageUri);
        }
      }
    }
}
