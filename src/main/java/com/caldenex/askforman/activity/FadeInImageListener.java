/*
 * Fades each loaded image into its ImageView over 500 ms the first time its URI completes loading,
 * and records the URI so later loads of it appear without animation.
 */
package com.caldenex.askforman.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

  /**
   * Static, so the record is shared by every listener instance; contains is a linear scan over
   * every URI seen so far.
   */
  static final List displayedUris = Collections.synchronizedList(new LinkedList());

  private FadeInImageListener() {
  }

  FadeInImageListener(byte unused) {
    this();
  }

  // Fades in each image only the first time its URI is displayed
  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    if (loadedImage != null) {
      ImageView imageView = (ImageView) view;
      boolean flag = !displayedUris.contains(imageUri);
      if (flag) {
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
        displayedUris.add(imageUri);
      }
    }
  }

}
