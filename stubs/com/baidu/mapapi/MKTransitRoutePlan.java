// Stands in for the Baidu map SDK 1.x MKTransitRoutePlan: its walking routes and bus lines (the stand-in search gives no lines).
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRoutePlan extends MKRoutePlan {
	final List<MKLine> lines = new ArrayList<>();

	MKTransitRoutePlan(MKRoute route) { routes.add(route); }

	public int getNumRoute() { return getNumRoutes(); }

	public int getNumLines() { return lines.size(); }

	public MKLine getLine(int index) { return lines.get(index); }
}
