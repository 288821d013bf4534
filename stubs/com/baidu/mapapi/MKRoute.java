// Stands in for the Baidu map SDK 1.x MKRoute: one straight step from start to end, with its distance in metres.
package com.baidu.mapapi;

import android.location.Location;

public class MKRoute {
	private final GeoPoint start, end;
	private final int distance;

	MKRoute(GeoPoint start, GeoPoint end) {
		this.start = start;
		this.end = end;
		float[] d = new float[1];
		Location.distanceBetween(start.getLatitudeE6() / 1e6, start.getLongitudeE6() / 1e6, end.getLatitudeE6() / 1e6, end.getLongitudeE6() / 1e6, d);
		distance = (int) d[0];
	}

	public int getDistance() { return distance; }

	public GeoPoint getStart() { return start; }

	public GeoPoint getEnd() { return end; }

	public int getNumSteps() { return 1; }

	public MKStep getStep(int index) { return new MKStep(distance + "m"); }
}
