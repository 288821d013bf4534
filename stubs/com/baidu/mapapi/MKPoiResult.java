// Stands in for the Baidu map SDK 1.x MKPoiResult (the app never requests one).
package com.baidu.mapapi;

public class MKPoiResult {
}
