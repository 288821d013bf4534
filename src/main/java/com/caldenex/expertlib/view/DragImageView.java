/*
 * An image view that the user pans and pinch-zooms by moving its own frame inside the parent.
 * onTouchEvent switches TouchMode: one finger down starts DRAG, a second finger starts ZOOM, and
 * lifting a finger returns to NONE. Each zoom step records in verticalFit and horizontalFit
 * whether the frame still covers the screen along that axis. Dragging moves the view only along
 * such axes, and pins its edges so the screen stays covered. The zoom width limits stay zero until
 * setImageBitmap sets them.
 */
package com.caldenex.expertlib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class DragImageView extends ImageView {
	
	/**
	 * Screen size in pixels, read once in the constructor; these are the edges a fitted axis must
	 * keep covered.
	 */
	private int screenWidth;
	private int screenHeight;
    private int imageWidth;
    private int imageHeight;
    /**
     * Set in setImageBitmap to three times and half the bitmap size; only the widths are checked
     * when zooming.
     */
    private int maxWidth;
    private int maxHeight;
    private int minWidth;
    private int minHeight;
    private int frameLeft;
    private int frameTop;
    private int frameRight;
    private int frameBottom;
    /**
     * Finger offset from the view's top-left at ACTION_DOWN, so a drag keeps the same point of the
     * image under the finger.
     */
    private int downOffsetX;
    private int downOffsetY;
    /**
     * Raw position from the previous event; each drag step builds bounds from it, then stores the
     * current position.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Finger distance at the last applied zoom step; it changes only when a step is applied, so
     * slow pinches add up until they pass the 5 pixel threshold.
     */
    private float oldDistance;
    private float newDistance;
    private float scale;
    Activity activity;
    
    int initTop = -1;
    int initRight = -1;
    int initBottom = -1;
    int initLeft = -1;
    
    private TouchMode touchMode;
    
    /**
     * True while the frame spans the whole screen along that axis; set by zoom steps and read by
     * dragging.
     */
    private boolean verticalFit = false;
    private boolean horizontalFit = false;
    
    /**
     * Set when a shrink leaves neither axis covering the screen, and cleared once pointer-up
     * starts the animation.
     */
    private boolean needsRestore = false;

    
    

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchMode = TouchMode.NONE;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
	}
	
	
	/**
	 * Distance between pointers 0 and 1, so the event needs at least two pointers; (0,0) and
	 * (30,40) give 50.
	 */
	private static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }
	
	private FrameAnimTask animTask;
	
	
	
	@Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout is kept, because later layout calls made while dragging pass moved
        // bounds.
        if (initTop == -1) {
        	initTop = top;
        	initLeft = left;
        	initBottom = bottom;
        	initRight = right;
        }
    }
	
	
	
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	
		// Masking drops the pointer index bits, so POINTER_DOWN and POINTER_UP match whichever
		// finger caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			touchMode = TouchMode.DRAG;
			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			downOffsetX = (int) event.getX();
			// getX is already relative to the view, but the raw y is on screen, so the view's top
			// is subtracted.
			downOffsetY = lastRawY - getTop();

			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {

				touchMode = TouchMode.ZOOM;
				oldDistance = getFingerSpacing(event);

			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == TouchMode.DRAG) {

				// For example, lastRawX 500 and downOffsetX 200 give left 300 and right 300 plus
				// the width.
				int left = lastRawX - downOffsetX;
				int right = lastRawX + getWidth() - downOffsetX;
				int top = lastRawY - downOffsetY;
				int bottom = lastRawY - downOffsetY + getHeight();

				// An edge that would move inside the screen is pinned to it: with screenWidth
				// 1080, width 1500 and a computed left of 50, left becomes 0 and right 1500.
				if (horizontalFit) {
					if (left >= 0) {

						left = 0;
						right = left + getWidth();

					}
					if (right <= screenWidth) {
						right = screenWidth;
						left = right - getWidth();

					}
				} else {
					left = getLeft();
					right = getRight();
				}
				if (verticalFit) {
					if (top >= 0) {
						top = 0;
						bottom = top + getHeight();

					}
					if (bottom <= screenHeight) {
						bottom = screenHeight;
						top = bottom - getHeight();

					}
				} else {
					top = getTop();
					bottom = getBottom();
				}

				if (horizontalFit || verticalFit) {
					this.layout(left, top, right, bottom);
				}

				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
			} else if (touchMode == TouchMode.ZOOM) {
				newDistance = getFingerSpacing(event);
				// Changes of 5 pixels or less are ignored, so finger jitter does not resize the
				// frame.
				if (Math.abs(newDistance - oldDistance) > 5f) {
					scale = newDistance / oldDistance;

					// Each side moves by a quarter of the size change: width 800 and scale 1.2
					// give xScale 160 and xZoomDis 40, so the width becomes 880.
					float xScale = Math.abs(1 - scale)*getWidth();
					float yScale = Math.abs(1 - scale)*getHeight();

					int xZoomDis = (int) xScale / 4;
					int yZoomDis = (int) yScale / 4;
					// Growth is allowed while the current width is at most maxWidth, so the last
					// step may pass it.
					if (scale > 1f && getWidth() <= maxWidth) {
						frameLeft = getLeft() - xZoomDis;
						frameTop = getTop() - yZoomDis;
						frameRight = getRight() + xZoomDis;
						frameBottom = getBottom() + yZoomDis;
						setFrame(frameLeft, frameTop, frameRight, frameBottom);
						
						if (frameTop <= 0 && frameBottom >= screenHeight) {
							verticalFit = true;

						} else {
							verticalFit = false;
						}
						if(frameLeft<=0&&frameRight>=screenWidth){
							horizontalFit = true;
						}else{
							horizontalFit = false;
						}

					} else if (scale < 1f && getWidth() >= minWidth) {
						frameLeft = getLeft() + xZoomDis;
						frameTop = getTop() + yZoomDis;
						frameRight = getRight() - xZoomDis;
						frameBottom = getBottom() - yZoomDis;
						// The top is pinned to 0 and the whole shrink, twice yZoomDis, comes off
						// the bottom; if that lifts the bottom above the screen bottom, it is
						// pinned too and the axis stops being fitted.
						if (verticalFit && frameTop > 0) {
							frameTop = 0;
							frameBottom = getBottom() - yZoomDis * 2;
							if (frameBottom < screenHeight) {
								frameBottom = screenHeight;
								verticalFit = false;
							}

						}
						if (verticalFit && frameBottom < screenHeight) {

							frameBottom = screenHeight;
							frameTop = getTop() + yZoomDis * 2;
							if (frameTop > 0) {
								frameTop = 0;
								verticalFit = false;
							}

						}
						// The same pinning as above, applied to the left and right edges.
						if(horizontalFit&&frameLeft>=0){
							frameLeft = 0;
							frameRight = getRight()-xZoomDis*2;
							if (frameRight<=screenWidth) {
								frameRight = screenWidth;
								horizontalFit = false;
							}
						}
						if(horizontalFit&&frameRight<=screenWidth){
							frameRight = screenWidth;
							frameLeft = getLeft()+xZoomDis*2;
							if(frameLeft>=0){
								frameLeft = 0;
								horizontalFit = false;
							}
						}
						
						// Both branches apply the frame; only the case with no fitted axis flags
						// the restore animation.
						if (!horizontalFit&&!verticalFit) {
							setFrame(frameLeft, frameTop, frameRight,
									frameBottom);
							needsRestore = true;
						}else{
							setFrame(frameLeft, frameTop, frameRight,
									frameBottom);
						}
						
						
						
						
						
					}

					oldDistance = newDistance;

				}

			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting either finger ends the gesture, so the remaining finger does not drag until
			// a new ACTION_DOWN.
			touchMode = TouchMode.NONE;

			if(needsRestore){
				animTask = new FrameAnimTask(this, screenWidth, getWidth(), getHeight());
				animTask.setBounds(getLeft(), getTop(), getRight(), getBottom());
				animTask.execute();
				needsRestore = false;
			}
			
			
			break;
		case MotionEvent.ACTION_UP:
			touchMode = TouchMode.NONE;
			break;
		}
		// Returning true consumes every event, which keeps the rest of the gesture coming to this
		// view.
		return true;

	}




	@Override
	public void setImageBitmap(Bitmap bm) {
		// bm must not be null; a 400-pixel-wide bitmap gives width limits of 1200 and 200.
		super.setImageBitmap(bm);
		imageWidth = bm.getWidth();
		imageHeight = bm.getHeight();
		maxWidth = imageWidth*3;
		maxHeight = imageHeight*3;
		minWidth = imageWidth/2;
		minHeight = imageHeight/2;
		
	}
    
	
	
   

	// Redeclared so that FrameUpdater, in this package, may move the frame.
	@Override
	protected boolean setFrame(int l, int t, int r, int b) { return super.setFrame(l, t, r, b); }
}
