/*
 * Fades in a doctor avatar over 500 ms the first time its URI finishes loading with a bitmap;
 * later completions for the same URI show it without the animation. The record of URIs is a static
 * synchronized list shared by every instance.
 */
package com.caldenex.expertlib.ill.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片首次显示时淡入
 */
final class DoctorImageListener extends SimpleImageLoadingListener {

    static final List loadedUris = Collections
            .synchronizedList(new LinkedList());

    DoctorImageListener() {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
                        Bitmap bitmap) {
        if (bitmap != null) {
            ImageView imageView = (ImageView) view;
            // contains is a linear scan of a list that only grows here.
            boolean firstDisplay = !loadedUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUris.add(imageUri);
            }
        }
    }
}
