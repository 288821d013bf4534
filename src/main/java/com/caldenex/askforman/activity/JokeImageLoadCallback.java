/*
 * Handles the result of loading one joke image. It hides the loading view, then either shows the
 * failure view for a null bitmap, or sizes the image view to the full screen width while keeping
 * the bitmap's aspect ratio.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldenex.android.net.ImageCallback;

final class JokeImageLoadCallback implements ImageCallback{
	final JokeListActivity activity;
	final View loadingView;
	final ImageView imageView;
	final View failView;

	JokeImageLoadCallback(JokeListActivity activity,View loadingView,ImageView imageView, View failView) {
		this.activity=activity;
		this.loadingView = loadingView;
		this.imageView = imageView;
		this.failView = failView;
	}
	
	@Override
	public final void onImageLoaded(Bitmap bitmap) {
		this.loadingView.setVisibility(View.GONE);
		if (bitmap != null) {
			this.imageView.setVisibility(View.VISIBLE);
			Display defaultDisplay = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int screenWidth = defaultDisplay.getWidth();
			int height = bitmap.getHeight();
			int width = bitmap.getWidth();
			// Integer math: a 400x300 bitmap on a 1080-pixel-wide screen gives 300*1080/400 = 810.
			// A bitmap width of zero throws ArithmeticException.
			int scaleHeight = height * screenWidth / width;
			this.imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, scaleHeight));
			this.imageView.setImageBitmap(bitmap);
		} else {
			this.failView.setVisibility(View.VISIBLE);
		}
	}

}
