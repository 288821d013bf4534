/*
 * An ImageView that the user drags with one finger and pinch-zooms with two; both work by moving
 * the view's own frame inside its parent. onLayout records the parent size and, on the first call,
 * the view's original bounds, and setImageBitmap derives zoom limits from the bitmap. onTouchEvent
 * switches between NONE, DRAG and ZOOM modes and applies new bounds through layout or setFrame.
 * The two overflow flags, set while zooming, decide on which axes a drag may move the image. When
 * a zoom-out leaves neither axis overflowing, the bounds are handed to an ImageBoundsTask as the
 * second finger lifts.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class DragImageView extends ImageView {

	private int containerWidth;
	private int containerHeight;
	private int bitmapWidth;
	private int bitmapHeight;
    private int maxWidth;
    private int maxHeight;
    private int minWidth;
    private int minHeight;
    Activity activity;
    /**
     * -1 means the original bounds are not yet recorded; onLayout fills all four on its first call
     * and never again.
     */
    int originalTop = -1;
	int originalRight = -1;
	int originalBottom = -1;
	int originalLeft = -1;
	private int top;
	private int right;
	private int bottom;
	private int left;
	private int lastRawY;
	private int lastRawX;
	private int touchOffsetX;
	private int touchOffsetY;
	private float oldDistance;
	private float newDistance;
	private float scale;
	/**
	 * True when the image covers the container on that axis (leading edge at or before 0, trailing
	 * edge at or past the container size). Only then may a drag move the image along it.
	 */
	private boolean verticalOverflow = false;
	private boolean horizontalOverflow = false;
	/**
	 * Set when a zoom-out step ends with neither axis overflowing; it is consumed and cleared on
	 * ACTION_POINTER_UP.
	 */
	private boolean needsReset = false;
	private ImageBoundsTask imageBoundsTask;
	private TouchMode mode = TouchMode.NONE;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Euclidean distance between pointers 0 and 1, so at least two pointers must be down; it is
	 * only called after the second finger has arrived.
	 */
	private static float spacing(MotionEvent event) {
		float f1 = event.getX(0) - event.getX(1);
		float f2 = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(f1 * f1 + f2 * f2);
	}

	@Override
	protected void onLayout(boolean changed, int l,
			int t, int r, int b) {
		super.onLayout(changed, l, t,
				r, b);
		View container = (View) getParent();
		this.containerWidth = container.getWidth();
		this.containerHeight = container.getHeight();
		if (this.originalTop == -1) {
			this.originalTop = t;
			this.originalLeft = l;
			this.originalBottom = b;
			this.originalRight = r;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking with 0xFF drops the pointer-index bits, so ACTION_POINTER_DOWN and
		// ACTION_POINTER_UP match whichever finger caused them.
		switch (event.getAction() & 0xFF) {
		case MotionEvent.ACTION_DOWN:
			this.mode = TouchMode.DRAG;
			this.lastRawX = (int) event.getRawX();
			this.lastRawY = (int) event.getRawY();
			this.touchOffsetX = (int) event.getX();
			// The horizontal offset is the touch position inside the view, while the vertical one
			// is raw screen Y minus the view's top within its parent.
			this.touchOffsetY = (this.lastRawY - getTop());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Zoom starts only when the count reaches exactly two, so a third finger does not
			// reset the baseline distance.
			if (event.getPointerCount() == 2) {
				this.mode = TouchMode.ZOOM;
				this.oldDistance = spacing(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.mode == TouchMode.DRAG) {
				// The new bounds keep the finger on the same spot of the image, using the raw
				// position from the previous event; e.g. raw X 300, offset 100 and width 800 give
				// 200..1000.
				int i = this.lastRawX - this.touchOffsetX;
				int j = this.lastRawX + getWidth();
				j -= this.touchOffsetX;
				int k = this.lastRawY - this.touchOffsetY;
				int m = getHeight();
				m += (this.lastRawY - this.touchOffsetY);
				// While overflowing, the edges are clamped so no container background shows. With
				// container 480 and width 800, a left of 20 snaps to 0..800 and a right of 400
				// snaps to -320..480. Without overflow the horizontal bounds stay unchanged.
				if (this.horizontalOverflow) {
					if (i >= 0) {
						j = getWidth();
						i = 0;
					}
					if (j <= this.containerWidth) {
						i = this.containerWidth - getWidth();
						j = this.containerWidth;
					}
				} else {
					i = getLeft();
					j = getRight();
				}
				if (this.verticalOverflow) {
					if (k >= 0) {
						m = getHeight();
						k = 0;
					}
					if (m <= this.containerHeight) {
						k = this.containerHeight - getHeight();
						m = this.containerHeight;
					}
				} else {
					k = getTop();
					m = getBottom();
				}
				// layout runs only if some axis overflows, but the last raw position is updated
				// either way, so each move is measured from the previous event.
				if ((this.horizontalOverflow) || (this.verticalOverflow)) {
					layout(i, k, j, m);
				}
				this.lastRawX = ((int) event.getRawX());
				this.lastRawY = ((int) event.getRawY());
			}
			if (this.mode == TouchMode.ZOOM) {
				this.newDistance = spacing(event);
				// Changes of 5 px or less are ignored, and because oldDistance is updated only
				// inside this block, small jitters add up until they pass the threshold.
				if (Math.abs(this.newDistance - this.oldDistance) > 5.0F) {
					this.scale = (this.newDistance / this.oldDistance);
					// Each side moves by a quarter of the size change implied by the ratio: width
					// 400 at scale 1.2 gives (int)(400 × 0.2) / 4 = 20, so the frame grows 20 px
					// on both left and right.
					int j = (int) (getWidth() * Math.abs(1.0F - this.scale))/4;
					int k = (int) (getHeight() * Math.abs(1.0F - this.scale))/4;
					// Zoom-in continues while the width is at most three times the bitmap width;
					// the check comes before growing, so the last step can end above that.
					if ((this.scale > 1.0F) && (getWidth() <= this.maxWidth)) {
						this.left = (getLeft() - j);
						this.top = (getTop() - k);
						this.right = (j + getRight());
						this.bottom = (k + getBottom());
						setFrame(this.left, this.top, this.right, this.bottom);
						// Overflow on both axes is recomputed from the new frame after every
						// zoom-in step.
						if ((this.top <= 0) && (this.bottom >= this.containerHeight))
							this.verticalOverflow = true;
						else
							this.verticalOverflow = false;
						if ((this.left <= 0)
								&& (this.right >= this.containerWidth))
							this.horizontalOverflow = true;
						else
							this.horizontalOverflow = false;
					} else if ((this.scale < 1.0F)
							&& (getWidth() >= this.minWidth)) {
						// Zoom-out shrinks each side by j and k while the width is at least half
						// the bitmap width. The blocks below then pull an image that still
						// overflows back onto the container edges.
						this.left = (getLeft() + j);
						this.top = (getTop() + k);
						this.right = (getRight() - j);
						this.bottom = (getBottom() - k);
						if (this.verticalOverflow) {
							// If shrinking uncovers the top, the top is pinned to 0 and the whole
							// 2k shrink is taken from the bottom. If that would lift the bottom
							// above the container's bottom edge, the bottom is pinned there too
							// and vertical overflow ends.
							if (this.top > 0) {
								this.top = 0;
								this.bottom = (getBottom() - k * 2);
								if (this.bottom < this.containerHeight) {
									this.bottom = this.containerHeight;
									this.verticalOverflow = false;
								}
							}
						}
						if (this.verticalOverflow) {
							if (this.bottom < this.containerHeight) {
								this.bottom = this.containerHeight;
								this.top = (k * 2 + getTop());
								if (this.top > 0) {
									this.top = 0;
									this.verticalOverflow = false;
								}
							}
						}
						// The same correction horizontally: the left edge is pinned to 0, or the
						// right edge to the container width, and overflow ends once both edges are
						// pinned.
						if (this.horizontalOverflow) {
							if (this.left >= 0) {
								this.left = 0;
								this.right = (getRight() - j * 2);
								if (this.right <= this.containerWidth) {
									this.right = this.containerWidth;
									this.horizontalOverflow = false;
								}
							}
						}
						if (this.horizontalOverflow) {
							if (this.right <= this.containerWidth) {
								this.right = this.containerWidth;
								this.left = (j * 2 + getLeft());
								if (this.left >= 0) {
									this.left = 0;
									this.horizontalOverflow = false;
								}
							}
						}
						// Both branches apply the frame; the second also flags needsReset because
						// the image now overflows on neither axis.
						if ((this.horizontalOverflow)
								|| (this.verticalOverflow)) {
							setFrame(this.left, this.top, this.right,
									this.bottom);
						} else {
							setFrame(this.left, this.top, this.right,
									this.bottom);
							this.needsReset = true;
						}
					}
					// The baseline advances only after a step is applied, so each scale ratio is
					// relative to the previous step rather than to the gesture's start.
					this.oldDistance = this.newDistance;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			this.mode = TouchMode.NONE;
			// Image ended up inside the container after zooming out; hand its bounds to the task
			if (this.needsReset) {
				// A fresh task is built for each reset, and clearing needsReset means one zoom-out
				// gesture starts at most one task.
				this.imageBoundsTask = new ImageBoundsTask(this, this.containerWidth,
						getWidth(), getHeight());
				this.imageBoundsTask.setBounds(getLeft(), getTop(), getRight(), getBottom());
				this.imageBoundsTask.execute(new Void[0]);
				this.needsReset = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the last finger ends both drag and zoom. onTouchEvent always returns true,
			// so the view receives every event of the gesture.
			this.mode = TouchMode.NONE;
			break;
		}
		return true;
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		// Limits come from the bitmap's pixel size: a bitmap 200 px wide allows widths between 100
		// and 600 px.
		super.setImageBitmap(bm);
		this.bitmapWidth = bm.getWidth();
		this.bitmapHeight = bm.getHeight();
		this.maxWidth = this.bitmapWidth * 3;
		this.maxHeight = this.bitmapHeight * 3;
		this.minWidth = this.bitmapWidth / 2;
		this.minHeight = this.bitmapHeight / 2;
	}
	// Redeclared so that FrameUpdater, in this package, may move the frame.
	@Override
	protected boolean setFrame(int l, int t, int r, int b) { return super.setFrame(l, t, r, b); }
}
