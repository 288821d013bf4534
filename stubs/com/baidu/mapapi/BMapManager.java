// Stands in for the Baidu map SDK 1.x BMapManager: runs the stand-in location manager (see MKLocationManager).
package com.baidu.mapapi;

public class BMapManager {
	private final MKLocationManager locationManager = new MKLocationManager();

	public MKLocationManager getLocationManager() { return locationManager; }

	public boolean start() { locationManager.start(); return true; }

	public boolean stop() { locationManager.started = false; return true; }
}
