/*
 * Map overlay that marks the hospital with a single item, centres the map on it when built, and
 * draws the hospital's name beside the marker. A marker tap re-focuses the item, recentres the map
 * and calls HospitalMap.showHospitalInfo. Any tap on the map hides the static closeView and
 * infoView before the default tap handling. HospitalMap supplies the hospital, mapController and
 * those views.
 */
package com.caldenex.expertlib.activitys;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;

import java.util.ArrayList;
import java.util.List;

final class HospitalMapTitledOverlay extends ItemizedOverlay
{
	final HospitalMap map;
	private Drawable marker;
	private List items = new ArrayList();

	public HospitalMapTitledOverlay(HospitalMap map2, Drawable marker2) {
		// boundCenterBottom sets the marker's bounds so that its bottom centre sits on the item's
		// point.
		super(boundCenterBottom(marker2));
		this.marker = marker2;
		this.map = map2;
		// The hospital's latitude and longitude, both scaled to
		// microdegrees.
		GeoPoint point = new GeoPoint((int) (map2.hospital.getLatitude() * 1000000.0d), (int) (map2.hospital.getLongitude() * 1000000.0d));
		this.items.add(new OverlayItem(point, map2.hospital.getName(), map2.hospital.getName()));
		// The map is centred on the hospital as soon as the overlay is created.
		map2.mapController.setCenter(point);
		populate();
	}

	@Override
	protected final OverlayItem createItem(int index) {
		return (OverlayItem) this.items.get(index);
	}

	// Draws each item's title in blue next to its marker.
	@Override
	public final void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		// Walks the items from last to first; with the one item added in the constructor, this
		// draws one label.
		for (int i = size() - 1; i >= 0; i--) {
			OverlayItem item = getItem(i);
			String title = item.getTitle();
			// Projects the geographic point to screen pixels for the map's current position and
			// zoom.
			Point ptScreenCoord = projection.toPixels(item.getPoint(), null);
			Paint paintText = new Paint();
			paintText.setColor(-16776961);
			paintText.setTextSize(30.0f);
			// The text starts 30 pixels left of the point, with its baseline at the point's y.
			canvas.drawText(title, ptScreenCoord.x - 30, ptScreenCoord.y, paintText);
		}
		// Markers are drawn after the labels, so a marker covers any label it overlaps.
		super.draw(canvas, mapView, shadow);
		// Re-applies bottom-centre bounds to the stored marker after each draw.
		boundCenterBottom(this.marker);
	}

	@Override
	protected final boolean onTap(int index) {
		// Re-centres on the hospital and shows its info on every marker tap.
		setFocus((OverlayItem) this.items.get(index));
		GeoPoint point = new GeoPoint((int) (this.map.hospital.getLatitude() * 1000000.0d), (int) (this.map.hospital.getLongitude() * 1000000.0d));
		this.map.mapController.setCenter(point);
		// The info view opens on each marker tap, whereas a general map tap hides it.
		HospitalMap.showHospitalInfo(this.map);
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint point, MapView mapView) {
		HospitalMap.closeView.setVisibility(View.GONE);
		HospitalMap.infoView.setVisibility(View.GONE);
		return super.onTap(point, mapView);
	}

	@Override
	public final int size() {
		return this.items.size();
	}
}
