package com.caldenex.ask.adapter;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Records each URI whose bitmap arrived, once; the static list is shared by every instance and
 * synchronized.
 */
final class BeautyImageRecorder extends com.a.a.b.a.j {

    static final List loadedUrls = Collections.synchronizedList(new LinkedList());

    @Override
    public final void a(String imageUri, View view, Bitmap bitmap)
    {
        if(bitmap != null && !loadedUrls.contains(imageUri))
        {
            loadedUrls.add(imageUri);
        }
    }
}
