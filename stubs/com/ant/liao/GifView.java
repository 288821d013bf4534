// Stands in for com.ant.liao's GifView: plays a GIF with android.graphics.Movie. a(byte[]) = setGifImage,
// a(w, h) = setShowDimension, a(f) = setGifImageType (Movie decodes the whole file at once, so every type plays alike).
package com.ant.liao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {
	private Movie movie;
	private long start;
	private int showWidth, showHeight;

	public GifView(Context context, AttributeSet attrs) { super(context, attrs); setLayerType(LAYER_TYPE_SOFTWARE, null); }

	public void a(byte[] gif) {
		movie = Movie.decodeByteArray(gif, 0, gif.length);
		start = 0;
		requestLayout();
		invalidate();
	}

	public void a(int width, int height) { showWidth = width; showHeight = height; requestLayout(); }

	public void a(f type) {
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (showWidth > 0) setMeasuredDimension(showWidth, showHeight);
		else if (movie != null) setMeasuredDimension(movie.width(), movie.height());
		else super.onMeasure(widthSpec, heightSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null || movie.width() == 0 || movie.height() == 0) return;
		long now = SystemClock.uptimeMillis();
		if (start == 0) start = now;
		movie.setTime(movie.duration() > 0 ? (int) ((now - start) % movie.duration()) : 0);
		canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		movie.draw(canvas, 0, 0);
		if (movie.duration() > 0) postInvalidateOnAnimation();
	}
}
