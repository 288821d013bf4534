// Stands in for the Baidu map SDK 1.x MKLine (a bus line of a transit plan).
package com.baidu.mapapi;

public class MKLine {
	String title;
	int numViaStops, type;
	MKPoiInfo getOnStop, getOffStop;

	public String getTitle() { return title; }

	public int getNumViaStops() { return numViaStops; }

	public int getType() { return type; }

	public MKPoiInfo getGetOnStop() { return getOnStop; }

	public MKPoiInfo getGetOffStop() { return getOffStop; }
}
