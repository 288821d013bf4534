// Stands in for the Baidu map SDK 1.x MKTransitRouteResult.
package com.baidu.mapapi;

import java.util.Arrays;
import java.util.List;

public class MKTransitRouteResult {
	private final MKPlanNode start, end;
	private final List<MKTransitRoutePlan> plans;

	MKTransitRouteResult(MKPlanNode start, MKPlanNode end, MKTransitRoutePlan... plans) { this.start = start; this.end = end; this.plans = Arrays.asList(plans); }

	public int getNumPlan() { return plans.size(); }

	public MKTransitRoutePlan getPlan(int index) { return plans.get(index); }

	public MKPlanNode getStart() { return start; }

	public MKPlanNode getEnd() { return end; }
}
