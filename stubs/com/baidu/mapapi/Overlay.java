// Stands in for the Baidu map SDK 1.x Overlay.
package com.baidu.mapapi;

public abstract class Overlay {
	public void draw(android.graphics.Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) { return false; }
}
