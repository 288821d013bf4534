// Stands in for Universal Image Loader's FadeInBitmapDisplayer under its obfuscated name; hands on to the served 1.9.5 class.
package com.a.a.b.c;

import android.view.View;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class b {
	public static void a(View view, int durationMillis) { FadeInBitmapDisplayer.animate(view, durationMillis); }
}
