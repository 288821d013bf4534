// Stands in for Universal Image Loader's ImageLoader under its obfuscated name; hands on to the served com.nostra13 1.9.5 ImageLoader.
package com.a.a.b;

import android.widget.ImageView;
import com.a.a.b.a.d;
import com.nostra13.universalimageloader.core.ImageLoader;

public class f {
	private static final f instance = new f();

	public static f a() { return instance; }

	public void a(String uri, ImageView view, d_2 options) { a(uri, view, options, null); }

	public void a(String uri, ImageView view, d_2 options, d listener) {
		ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.options, listener);
	}

	public void a(ImageView view) { ImageLoader.getInstance().cancelDisplayTask(view); }
}
