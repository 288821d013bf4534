// Stands in for Universal Image Loader's SimpleBitmapDisplayer under its obfuscated name; hands on to the served 1.9.5 class.
package com.a.a.b.c;

import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class d implements BitmapDisplayer {
	private final BitmapDisplayer displayer = new SimpleBitmapDisplayer();

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) { displayer.display(bitmap, imageAware, loadedFrom); }
}
