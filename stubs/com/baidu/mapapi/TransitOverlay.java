// Stands in for the Baidu map SDK 1.x TransitOverlay: keeps its plan.
package com.baidu.mapapi;

public class TransitOverlay extends Overlay {
	MKTransitRoutePlan plan;

	public TransitOverlay(android.app.Activity activity, MapView mapView) {
	}

	/**
	 * Nothing is drawn in this stub; Baidu's TransitOverlay draws the plan on the map.
	 */
	public void setData(MKTransitRoutePlan plan) { this.plan = plan; }
}
