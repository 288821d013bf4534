// Stands in for the Baidu map SDK 1.x MapController: sets the MapView's centre and zoom.
package com.baidu.mapapi;

public class MapController {
	private final MapView view;

	MapController(MapView view) { this.view = view; }

	public int setZoom(int zoom) { view.zoom = zoom; view.requestLayout(); view.invalidate(); return zoom; }

	public void setCenter(GeoPoint point) { view.center = point; view.requestLayout(); view.invalidate(); }

	/**
	 * Jumps to the point in this stub; Baidu's controller pans there smoothly.
	 */
	public void animateTo(GeoPoint point) { setCenter(point); }
}
