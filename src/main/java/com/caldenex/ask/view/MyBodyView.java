/*
 * Draws a front or back body picture centred in the view and lets the user pick a body part by
 * touch. On the first size change, every bitmap is decoded and scaled by one shared factor, and a
 * hit rectangle is laid out for each part, stacked downward from the head. A press inside a
 * rectangle sets that part's pressed flag, and onDraw then draws that part's highlight. Lifting
 * inside the same rectangle clears the flag and sends the part's label string to the listener.
 * toggleSide switches the picture, and resetSelection clears every highlight.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.caldenex.ask.R;

/*自定义人体部位选取View
 * 主要实现方法onDraw、onMeasure、onSizeChanged、onTouchEvent*/
public class MyBodyView extends ImageView {
	/**
	 * Created together with every bitmap in the first onSizeChanged, so onDraw relies on the
	 * layout pass having run before it.
	 */
	private Paint paint;
	private Context context;

	/**
	 * Each is decoded once and resized by scale. The highlight images are drawn over the body
	 * picture at their part's rectangle.
	 */
	private Bitmap frontBodyBitmap, backBodyBitmap, headHighlightBitmap,
			neckHighlightBitmap, upperLimbHighlightBitmap,
			waistHighlightBitmap, chestHighlightBitmap,
			excretionHighlightBitmap, frontLowerLimbBitmap,
			backLowerLimbBitmap;

	/**
	 * Set in onMeasure and read by onSizeChanged to choose the scale and to centre the images and
	 * rectangles.
	 */
	public int viewWidth, viewHeight;
	/**
	 * One factor shared by every bitmap, so the highlights keep their fit over the body picture.
	 */
	private double scale;
	/**
	 * Y of the body picture's top edge, which is also the head rectangle's top. It is never
	 * negative.
	 */
	private int imageTop = 0;
	/**
	 * A down press sets at most one pressed flag, and every up event clears them, either one by
	 * one or through resetSelection. initialized makes the bitmap and rectangle setup run only
	 * once.
	 */
	private boolean frontSide = true, headPressed, neckPressed,
			upperLimbPressed, chestPressed, excretionPressed, lowerLimbPressed,
			waistPressed, initialized = false;
	/**
	 * Hit areas in view coordinates. They are null until the first onSizeChanged, which is why the
	 * down handler checks each one for null.
	 */
	private RectF bodyRect, headRect, neckRect, upperLimbRect, chestRect,
			excretionRect, waistRect, lowerLimbRect;
	private OnPartClickListener partClickListener;

	/**
	 * Receives the label string of the part the user tapped.
	 */
	public interface OnPartClickListener {
		void onPartClick(String part);
	}

	public MyBodyView(Context context) {
		super(context);
		this.context = context;
	}

	public MyBodyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public MyBodyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

	}

	/**
	 * Truncates to whole pixels, with filtering on. For example, a 300 by 600 image at scale 0.65
	 * becomes 195 by 390.
	 */
	private Bitmap scaleBitmap(Bitmap origin) {
		int newWidth = (int) (origin.getWidth() * scale);
		int newHeight = (int) (origin.getHeight() * scale);
		Bitmap newBM = Bitmap.createScaledBitmap(origin, newWidth, newHeight,
				true);
		return newBM;
	}

	/**
	 * Switches between the front and back pictures and redraws. A current highlight stays set.
	 */
	public final void toggleSide() {
		if (frontSide) {
			frontSide = false;
			invalidate();
		} else {
			frontSide = true;
			invalidate();
		}
	}

	public final void setOnPartClickListener(OnPartClickListener listener) {
		partClickListener = listener;
	}

	/**
	 * Clears every pressed flag and redraws, so only the body picture remains.
	 */
	public final void resetSelection() {
		upperLimbPressed = false;
		headPressed = false;
		neckPressed = false;
		chestPressed = false;
		waistPressed = false;
		excretionPressed = false;
		lowerLimbPressed = false;
		invalidate();
	}

	/**
	 * Draws the body picture centred horizontally at imageTop, then at most one highlight. If
	 * several flags were set, the first in this chain wins: head, then upper limb, then neck, and
	 * so on.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (frontSide) {
			canvas.drawBitmap(frontBodyBitmap, viewWidth / 2
					- frontBodyBitmap.getWidth() / 2, imageTop, paint);
		} else {
			canvas.drawBitmap(backBodyBitmap, viewWidth / 2
					- frontBodyBitmap.getWidth() / 2, imageTop, paint);
		}

		if (headPressed) {
			canvas.drawBitmap(headHighlightBitmap, headRect.left, headRect.top,
					paint);
		} else if (upperLimbPressed) {
			canvas.drawBitmap(upperLimbHighlightBitmap, upperLimbRect.left,
					upperLimbRect.top, paint);

		} else if (neckPressed) {
			canvas.drawBitmap(neckHighlightBitmap, neckRect.left, neckRect.top,
					paint);

		} else if (chestPressed) {
			canvas.drawBitmap(chestHighlightBitmap, chestRect.left,
					chestRect.top, paint);

		} else if (waistPressed) {
			canvas.drawBitmap(waistHighlightBitmap, waistRect.left,
					waistRect.top, paint);

		} else if (excretionPressed) {
			canvas.drawBitmap(excretionHighlightBitmap, excretionRect.left,
					excretionRect.top, paint);

		} else if (lowerLimbPressed) {
			// Only the lower limb has separate front and back highlight images. The other parts
			// use one image for both sides.
			if (frontSide) {
				canvas.drawBitmap(frontLowerLimbBitmap, lowerLimbRect.left,
						lowerLimbRect.top, paint);
			} else {
				// The back limb image is placed so that its bottom edge lines up with the bottom
				// of the back body picture, instead of at lowerLimbRect.top.
				canvas.drawBitmap(
						backLowerLimbBitmap,
						lowerLimbRect.left,
						backBodyBitmap.getHeight() - backLowerLimbBitmap.getHeight()
								+ imageTop, paint);
			}
		}
	}

	/**
	 * AT_MOST and EXACTLY both take the parent's size, so the view fills the space it is offered.
	 * With UNSPECIFIED, that side falls back to 500 pixels.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// 宽的尺寸
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		if (widthMode == MeasureSpec.AT_MOST
				|| widthMode == MeasureSpec.EXACTLY) {
			viewWidth = widthSize;
		} else {
			// 默认的

			viewWidth = 500;
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// 高的尺寸
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode == MeasureSpec.AT_MOST) {
			// 必须小于或等于heightSize

			viewHeight = heightSize;
		} else if (heightMode == MeasureSpec.EXACTLY) {
			viewHeight = heightSize;
		} else {
			viewHeight = 500;
		}
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * Everything is built on the first size change only. Later size changes keep the old scale,
	 * bitmaps and rectangles.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!initialized) {
			initialized = true;
			paint = new Paint();
			// A 480 by 800 view gives (1 + 1) / 2 = 1. A 240 by 400 view gives 0.5, which is
			// raised to the floor of 0.65. A wide 960 by 800 view gives 1.5. Any height above 800
			// uses 1 and ignores the width.
			if (viewHeight <= 800) {
				scale = (1.0 * viewWidth / 480 + 1.0 * viewHeight / 800) / 2;// 比例尺
				if (scale < 0.65) {
					scale = 0.65;
				}
			} else {
				scale = 1;
			}
			frontBodyBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.body);
			frontBodyBitmap = scaleBitmap(frontBodyBitmap);

			backBodyBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.body_back);
			backBodyBitmap = scaleBitmap(backBodyBitmap);

			headHighlightBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.head_put_on);
			headHighlightBitmap = scaleBitmap(headHighlightBitmap);

			upperLimbHighlightBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.limb_up_put_on);
			upperLimbHighlightBitmap = scaleBitmap(upperLimbHighlightBitmap);

			neckHighlightBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.neck_put_on);
			neckHighlightBitmap = scaleBitmap(neckHighlightBitmap);

			chestHighlightBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.chest_put_on);
			chestHighlightBitmap = scaleBitmap(chestHighlightBitmap);

			waistHighlightBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.wasit_put_on);
			waistHighlightBitmap = scaleBitmap(waistHighlightBitmap);

			excretionHighlightBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.genitourinary_put_on);
			excretionHighlightBitmap = scaleBitmap(excretionHighlightBitmap);

			frontLowerLimbBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.limb_down_front_pout_on);
			frontLowerLimbBitmap = scaleBitmap(frontLowerLimbBitmap);

			backLowerLimbBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.limb_down_back_pout_on);
			backLowerLimbBitmap = scaleBitmap(backLowerLimbBitmap);

			// body bitmap
			imageTop = viewHeight / 2 - frontBodyBitmap.getHeight() / 2;
			// Centres the body picture vertically: an 800 high view with a 600 high picture gives
			// 100. A picture taller than the view is pinned to the top.
			if (imageTop < 0) {
				imageTop = 0;
			}
			// Each part rectangle below is centred on the view's middle. The head starts at
			// imageTop. The neck spans twice the neck image height below it. The chest and the
			// upper limb both start one neck height below the head, so the chest overlaps the
			// lower half of the neck. The waist, excretion and lower limb each start at the
			// previous bottom.
			bodyRect = new RectF(0, imageTop, frontBodyBitmap.getWidth(),
					imageTop + frontBodyBitmap.getHeight());

			// head bitmap
			headRect = new RectF(viewWidth / 2 - headHighlightBitmap.getWidth()
					/ 2, imageTop, viewWidth / 2 + headHighlightBitmap.getWidth()
					/ 2, imageTop + headHighlightBitmap.getHeight());
			// neck bitmap
			neckRect = new RectF(viewWidth / 2 - neckHighlightBitmap.getWidth()
					/ 2, imageTop + headHighlightBitmap.getHeight(), viewWidth
					/ 2 + neckHighlightBitmap.getWidth() / 2, imageTop
					+ headHighlightBitmap.getHeight()
					+ neckHighlightBitmap.getHeight() * 2);
			// upperlimb bitmap
			upperLimbRect = new RectF(viewWidth / 2
					- upperLimbHighlightBitmap.getWidth() / 2, imageTop
					+ headHighlightBitmap.getHeight()
					+ neckHighlightBitmap.getHeight(), viewWidth / 2
					+ upperLimbHighlightBitmap.getWidth() / 2, imageTop
					+ headHighlightBitmap.getHeight() + neckHighlightBitmap.getHeight()
							* 2 + upperLimbHighlightBitmap.getHeight());
			// chest bitmap
			chestRect = new RectF(viewWidth / 2 - chestHighlightBitmap.getWidth()
					/ 2, neckRect.bottom - neckHighlightBitmap.getHeight(), viewWidth
					/ 2 + chestHighlightBitmap.getWidth() / 2,
					neckRect.bottom + chestHighlightBitmap.getHeight()
							- neckHighlightBitmap.getHeight());
			// waist bitmap
			waistRect = new RectF(viewWidth / 2
					- waistHighlightBitmap.getWidth() / 2, chestRect.bottom,
					viewWidth / 2 + waistHighlightBitmap.getWidth() / 2,
					chestRect.bottom + waistHighlightBitmap.getHeight());
			// excretion bitmap
			excretionRect = new RectF(viewWidth / 2
					- excretionHighlightBitmap.getWidth() / 2, waistRect.bottom,
					viewWidth / 2 + excretionHighlightBitmap.getWidth() / 2,
					waistRect.bottom + excretionHighlightBitmap.getHeight());
			// lower limb bitmap
			lowerLimbRect = new RectF(
					viewWidth / 2 - frontLowerLimbBitmap.getWidth() / 2,
					excretionRect.bottom, viewWidth / 2
							+ frontLowerLimbBitmap.getWidth() / 2, excretionRect.bottom
							+ frontLowerLimbBitmap.getHeight());
		}
	}

	/**
	 * Always returns true so the view keeps receiving the rest of the gesture. Move events change
	 * nothing.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Checked in the order head, neck, chest, waist, excretion, lower limb, upper limb.
			// Where rectangles overlap, the earlier part wins: the neck takes its overlap with the
			// chest, and the upper limb gets only points that none of the others contain.
			if (headRect != null && headRect.contains(x, y)) {
				headPressed = true;
				invalidate();
			} else if (neckRect != null && neckRect.contains(x, y)) {
				neckPressed = true;
				invalidate();
			} else if (chestRect != null && chestRect.contains(x, y)) {
				chestPressed = true;
				invalidate();
			} else if (waistRect != null && waistRect.contains(x, y)) {
				waistPressed = true;
				invalidate();
			} else if (excretionRect != null && excretionRect.contains(x, y)) {
				excretionPressed = true;
				invalidate();
			} else if (lowerLimbRect != null && lowerLimbRect.contains(x, y)) {
				lowerLimbPressed = true;
				invalidate();
			} else if (upperLimbRect != null && upperLimbRect.contains(x, y)) {
				upperLimbPressed = true;
				invalidate();
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// A tap counts only if the finger lifts inside the same part it pressed. Lifting
			// anywhere else falls to resetSelection and reports nothing.
			if (headPressed && headRect.contains(x, y)) {
				headPressed = false;
				if (partClickListener != null) {
					partClickListener.onPartClick("头");
				}
				invalidate();
			} else if (neckPressed && neckRect.contains(x, y)) {
				neckPressed = false;
				if (partClickListener != null) {
					partClickListener.onPartClick("颈部");
				}
				invalidate();
			} else if (chestPressed && chestRect.contains(x, y)) {
				chestPressed = false;
				if (partClickListener != null) {
					partClickListener.onPartClick("胸部");
				}
				invalidate();
			} else if (waistPressed && waistRect.contains(x, y)) {
				waistPressed = false;
				if (partClickListener != null) {
					partClickListener.onPartClick("腰部");
				}
				invalidate();
			} else if (excretionPressed && excretionRect.contains(x, y)) {
				excretionPressed = false;
				// The same rectangle reports a different label on the front and the back side.
				if (frontSide) {
					if (partClickListener != null) {
						partClickListener.onPartClick("生殖部位");
					}
				} else {
					if (partClickListener != null) {
						partClickListener.onPartClick("排泄部位");
					}
				}
				invalidate();
			} else if (lowerLimbPressed && lowerLimbRect.contains(x, y)) {
				lowerLimbPressed = false;
				if (partClickListener != null) {
					partClickListener.onPartClick("下肢");
				}
				invalidate();
			} else if (upperLimbPressed && upperLimbRect.contains(x, y)) {
				upperLimbPressed = false;
				if (partClickListener != null) {
					partClickListener.onPartClick("上肢");
				}
				invalidate();

			} else {
				resetSelection();
			}
		}

		return true;
	}
}
