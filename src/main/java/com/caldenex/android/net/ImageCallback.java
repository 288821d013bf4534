/*
 * Receives a bitmap from AsyncImageLoader, synchronously on a cache hit.
 */
package com.caldenex.android.net;

import android.graphics.Bitmap;

public interface ImageCallback {
	public void onImageLoaded(Bitmap imageDrawable);
}
