// Stands in for the Baidu map SDK 1.x MKPoiInfo (a bus stop of an MKLine).
package com.baidu.mapapi;

public class MKPoiInfo {
	public String name;
	public GeoPoint pt;
}
