// Stands in for the Baidu map SDK 1.x location manager (the location device): the location is a setting, the system properties
// map.latitude / map.longitude (default a point in Beijing), delivered on the main thread to the registered listeners while the manager runs.
package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MKLocationManager {
	private final List<LocationListener> listeners = new CopyOnWriteArrayList<>();
	volatile boolean started;

	static String setting(String key, String def) { return System.getProperty("map." + key, def); }

	public void requestLocationUpdates(LocationListener listener) { listeners.add(listener); deliver(); }

	public void removeUpdates(LocationListener listener) { listeners.remove(listener); }

	public boolean enableProvider(int provider) { return true; }

	void start() { started = true; deliver(); }

	/**
	 * Posts a single fix per registration or start in this stub, not the repeated updates that
	 * Baidu's manager sends while it runs.
	 */
	private void deliver() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!started) return;
			Location location = new Location("baidu");
			location.setLatitude(Double.parseDouble(setting("latitude", "39.9042")));
			location.setLongitude(Double.parseDouble(setting("longitude", "116.4074")));
			for (LocationListener listener : listeners) listener.onLocationChanged(location);
		});
	}
}
