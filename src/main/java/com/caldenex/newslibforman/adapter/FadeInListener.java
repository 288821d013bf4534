package com.caldenex.newslibforman.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.a.j;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Passes 500 to com.a.a.b.c.b.a only the first time each URI arrives with a bitmap.
 */
final class FadeInListener extends j {

	 
    /**
     * Static and shared by every instance. Nothing is ever removed, so it grows by one entry per
     * distinct URI.
     */
    static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

    FadeInListener()
    {
    }

    
    @Override
    public void a(String imageUri, View view, Bitmap loadedBitmap)
    {
      // A null bitmap neither triggers the call nor records the URI.
      if (loadedBitmap != null)
      {
        ImageView imageView = (ImageView) view;
        boolean firstDisplay = !loadedUris.contains(imageUri);
        if (firstDisplay)
        {
          com.a.a.b.c.b.a(imageView, 500);
          loadedUris.add(imageUri);
        }
      }
    }
}
