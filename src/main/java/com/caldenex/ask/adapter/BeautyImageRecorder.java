/*
 * Records, in one static synchronized list shared by all instances, each image URI whose load
 * finished with a non-null bitmap, skipping URIs the list already holds.
 */
package com.caldenex.ask.adapter;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class BeautyImageRecorder extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    static final List loadedUrls = Collections.synchronizedList(new LinkedList());

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        if(bitmap != null && !loadedUrls.contains(imageUri))
        {
            loadedUrls.add(imageUri);
        }
    }
}
