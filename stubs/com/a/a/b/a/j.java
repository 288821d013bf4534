// Stands in for Universal Image Loader's SimpleImageLoadingListener under its obfuscated name; a(...) is onLoadingComplete.
package com.a.a.b.a;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class j extends SimpleImageLoadingListener implements d {
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) { a(imageUri, view, loadedImage); }
}
