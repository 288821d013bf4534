// Stands in for the Baidu map SDK 1.x MyLocationOverlay: shows nothing.
package com.baidu.mapapi;

public class MyLocationOverlay extends Overlay {
	public MyLocationOverlay(android.content.Context context, MapView mapView) {
	}

	public boolean enableMyLocation() { return true; }

	public void disableMyLocation() {
	}

	public boolean enableCompass() { return true; }

	public void disableCompass() {
	}
}
