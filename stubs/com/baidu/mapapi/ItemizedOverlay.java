// Stands in for the Baidu map SDK 1.x ItemizedOverlay: keeps the subclass's items, draws the marker at each and hands a tap on
// an item's marker to onTap(index).
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay extends Overlay {
	private final Drawable marker;
	private final List<OverlayItem> items = new ArrayList<>();

	public ItemizedOverlay(Drawable marker) { this.marker = marker; }

	public static Drawable boundCenterBottom(Drawable d) {
		d.setBounds(-d.getIntrinsicWidth() / 2, -d.getIntrinsicHeight(), d.getIntrinsicWidth() - d.getIntrinsicWidth() / 2, 0);
		return d;
	}

	protected abstract OverlayItem createItem(int index);

	public abstract int size();

	protected final void populate() { items.clear(); for (int i = 0; i < size(); i++) items.add(createItem(i)); }

	public final OverlayItem getItem(int index) { return items.get(index); }

	public void setFocus(OverlayItem item) {
	}

	protected boolean onTap(int index) { return false; }

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(point, null);
		for (int i = items.size() - 1; i >= 0; i--) {
			Point p = mapView.getProjection().toPixels(items.get(i).getPoint(), null);
			if (marker.getBounds().contains(tap.x - p.x, tap.y - p.y)) return onTap(i);
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		for (OverlayItem item : items) {
			Point p = mapView.getProjection().toPixels(item.getPoint(), null);
			canvas.save();
			canvas.translate(p.x, p.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}
}
