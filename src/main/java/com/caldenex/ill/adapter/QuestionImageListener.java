/*
 * Fades an image into its ImageView over 500 ms the first time a URI finishes loading with a
 * bitmap, and skips the fade on later loads of that URI. The static synchronized list is shared by
 * all instances of this class only. It is separate from DoctorImageListener's list, and nothing
 * removes its entries.
 */
package com.caldenex.ill.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class QuestionImageListener extends SimpleImageLoadingListener {
    static final List displayedUris =
            Collections.synchronizedList(new LinkedList());

    public QuestionImageListener() {
        super();
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if(bitmap != null) {
            ImageView ivd = (ImageView)view;
            boolean flag = !displayedUris.contains(s);
            if(flag) {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(ivd, 500);
                displayedUris.add(s);
            }
        }
    }
}
