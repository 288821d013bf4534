// Stands in for the Baidu map SDK 1.x LocationListener.
package com.baidu.mapapi;

public interface LocationListener {
	void onLocationChanged(android.location.Location location);
}
