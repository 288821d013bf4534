// Stands in for the Baidu map SDK 1.x MKRoutePlan.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKRoutePlan {
	final List<MKRoute> routes = new ArrayList<>();

	public int getDistance() { int d = 0; for (MKRoute r : routes) d += r.getDistance(); return d; }

	public int getNumRoutes() { return routes.size(); }

	public MKRoute getRoute(int index) { return routes.get(index); }
}
