// Stands in for the Baidu map SDK 1.x MapView (the map renderer): a plain view that keeps its overlays, centre and zoom, draws the
// overlays, places its child views at their map points and hands a tap to its overlays' onTap, top one first.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private final List overlays = new ArrayList();
	private final MapController controller = new MapController(this);
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;

	public MapView(Context context, AttributeSet attrs) { super(context, attrs); setWillNotDraw(false); }

	/**
	 * Ignored in this stub; Baidu's MapView shows zoom buttons when this is true.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public List getOverlays() { return overlays; }

	public MapController getController() { return controller; }

	public Projection getProjection() { return new Projection(this); }

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) { measureChildren(widthSpec, heightSpec); super.onMeasure(widthSpec, heightSpec); }

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams p = (LayoutParams) child.getLayoutParams();
			Point at = p.point == null ? new Point() : getProjection().toPixels(p.point, null);
			Rect out = new Rect();
			Gravity.apply(p.alignment, child.getMeasuredWidth(), child.getMeasuredHeight(), new Rect(at.x, at.y, at.x, at.y), out);
			child.layout(out.left, out.top, out.right, out.bottom);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Object overlay : overlays) ((Overlay) overlay).draw(canvas, this, false);
		super.dispatchDraw(canvas);
	}

	/**
	 * Any finger lift counts as a tap in this stub, even after a drag; Baidu's MapView pans and
	 * zooms with gestures instead.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			GeoPoint point = getProjection().fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0 && !((Overlay) overlays.get(i)).onTap(point, this); i--);
		}
		return true;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) { super(width, height); this.point = point; this.alignment = alignment; }
	}
}
