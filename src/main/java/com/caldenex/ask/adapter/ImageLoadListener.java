/*
 * Image-loading callback for BeautyListAdapter that records the URI of each image whose load
 * finished with a bitmap. Each URI is stored once. The list is wrapped in a synchronized list, so
 * each add and each contains call locks on it.
 */
package com.caldenex.ask.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class ImageLoadListener extends SimpleImageLoadingListener
{

    List loadedUrls;
    final BeautyListAdapter owner;

    private ImageLoadListener(BeautyListAdapter beautylistadapter)
    {
        loadedUrls = Collections.synchronizedList(new LinkedList());
        owner = beautylistadapter;
    }
    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    ImageLoadListener(BeautyListAdapter beautylistadapter, byte byte0)
    {
    	   this(beautylistadapter);
    }

    public final void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        boolean flag;
        // A load that ended without a bitmap is skipped, and so is a URI already in the list, so a
        // repeated load of the same image adds nothing.
        if(bitmap != null && !loadedUrls.contains(s))
            flag = true;
        else
            flag = false;
        if(flag)
            loadedUrls.add(s);
    }
	
}
