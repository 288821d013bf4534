// Stands in for the Baidu map SDK 1.x RouteOverlay: keeps its route.
package com.baidu.mapapi;

public class RouteOverlay extends Overlay {
	MKRoute route;

	public RouteOverlay(android.app.Activity activity, MapView mapView) {
	}

	/**
	 * Nothing is drawn in this stub; Baidu's RouteOverlay draws the route on the map.
	 */
	public void setData(MKRoute route) { this.route = route; }
}
