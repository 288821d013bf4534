// Stands in for the Baidu map SDK 1.x MKAddrInfo (a reverse geocoding answer).
package com.baidu.mapapi;

public class MKAddrInfo {
	public final Components addressComponents = new Components();

	public static class Components {
		public String province, city, district, street, streetNumber;
	}
}
