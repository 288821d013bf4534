// Stands in for the Baidu map SDK 1.x MKPlanNode.
package com.baidu.mapapi;

public class MKPlanNode {
	public GeoPoint pt;
}
