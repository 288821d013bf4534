// Stands in for the Baidu map SDK 1.x OverlayItem.
package com.baidu.mapapi;

public class OverlayItem {
	private final GeoPoint point;
	private final String title;

	/**
	 * The snippet is dropped in this stub; Baidu's OverlayItem keeps it for getSnippet.
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) { this.point = point; this.title = title; }

	public GeoPoint getPoint() { return point; }

	public String getTitle() { return title; }
}
