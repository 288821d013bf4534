// Stands in for the Baidu map SDK 1.x MKWalkingRouteResult (the app never requests one).
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKWalkingRouteResult {
	final List<MKRoutePlan> plans = new ArrayList<>();

	public int getNumPlan() { return plans.size(); }

	public MKRoutePlan getPlan(int index) { return plans.get(index); }
}
