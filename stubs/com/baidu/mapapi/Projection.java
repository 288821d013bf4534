// Stands in for the Baidu map SDK 1.x Projection: a flat projection around the MapView's centre (256 << zoom pixels per 360 degrees).
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private final MapView view;

	Projection(MapView view) { this.view = view; }

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) out = new Point();
		// Latitude scales like longitude in this stub, unlike Baidu's Mercator projection.
		double scale = (256L << view.zoom) / 360e6;
		out.set((int) (view.getWidth() / 2 + (point.getLongitudeE6() - view.center.getLongitudeE6()) * scale),
				(int) (view.getHeight() / 2 - (point.getLatitudeE6() - view.center.getLatitudeE6()) * scale));
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double scale = (256L << view.zoom) / 360e6;
		return new GeoPoint((int) Math.round(view.center.getLatitudeE6() - (y - view.getHeight() / 2) / scale),
				(int) Math.round(view.center.getLongitudeE6() + (x - view.getWidth() / 2) / scale));
	}
}
