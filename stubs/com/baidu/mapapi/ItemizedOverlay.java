// Stands in for the Baidu map SDK 1.x ItemizedOverlay: keeps the subclass's items and draws the marker at each.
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
