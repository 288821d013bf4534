/*
 * Fades in an expert avatar over 500 ms the first time its URI finishes loading with a bitmap. It
 * keeps its own static synchronized list, separate from the doctor listener's, so each list fades
 * a given URI once.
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
final class ExpertImageListener extends SimpleImageLoadingListener {

    static final List loadedUris = Collections
            .synchronizedList(new LinkedList());

    ExpertImageListener() {
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (bitmap != null) {
            ImageView imageView = (ImageView) view;
            // contains is a linear scan of a list that only grows here.
            boolean firstDisplay = !loadedUris.contains(s);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUris.add(s);
            }
        }
    }
}
