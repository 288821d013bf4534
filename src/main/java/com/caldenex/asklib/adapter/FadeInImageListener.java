package com.caldenex.asklib.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.a.j;
import com.a.a.b.c.b;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageListener extends j {
	
	/**
	 * This list is separate from FadeInDisplayListener's, so a URI already seen there still counts
	 * as new here.
	 */
	static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUris.contains(imageUri);
			// b.a runs only on the first non-null load of each URI.
			if (firstDisplay) {
				b.a(imageView, 500);
				displayedUris.add(imageUri);
			} 	
		}
	}
}
