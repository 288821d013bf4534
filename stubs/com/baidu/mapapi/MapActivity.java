// Stands in for the Baidu map SDK 1.x MapActivity.
package com.baidu.mapapi;

public abstract class MapActivity extends android.app.Activity {
	public boolean initMapActivity(BMapManager manager) { return true; }

	protected abstract boolean isRouteDisplayed();
}
