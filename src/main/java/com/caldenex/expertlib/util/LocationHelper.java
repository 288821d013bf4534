/*
 * Gets the device position once through the map SDK, turns it into an address by reverse
 * geocoding, and keeps both in the preferences file named location and in one ExpertDetail object.
 * init must run first: it stores the context and BMapManager and loads the cached values.
 * startLocate asks for updates and arms a 5-second LocateTimeoutTask, and onLocationChanged takes
 * the first non-null fix and may start a reverse geocode answered in onGetAddrResult. The
 * searchDone flag, shared with the timeout task, makes any address result after the timeout or
 * after a handled result be ignored.
 */
package com.caldenex.expertlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.model.ExpertDetail;

import java.util.Timer;

public final class LocationHelper implements  LocationListener, MKSearchListener {

	/**
	 * Static, so every instance sees the context from the latest init on any instance.
	 */
	private static Context appContext;

	private ExpertDetail positionInfo;
	private SharedPreferences preferences;
	/**
	 * Package-private so LocateTimeoutTask can stop it; init acts only while it is still null.
	 */
	BMapManager mapManager;

	boolean hasCity = false;
	boolean hasLocation = false;
	/**
	 * Set by the timeout task or the first handled address result, cleared by startLocate.
	 */
	boolean searchDone = false;
	
	public final ExpertDetail getPositionInfo() {
		System.out.println("-----------开始执行positionInfo调用---------------");
		// Returns the same object that init and the callbacks keep updating, not a copy.
		return positionInfo;
	}

	public final void init(Context context, BMapManager mMapManager) {
		if(mapManager == null) {
			appContext = context;
			mapManager = mMapManager;

			positionInfo = new ExpertDetail();

			preferences = appContext.getSharedPreferences("location", Context.MODE_PRIVATE);
			// Coordinates are cached as ints in millionths of a degree, as onLocationChanged
			// writes them, and go into positionInfo through setStartTime and setEndTime; an absent
			// key gives 0.
			hasLocation = preferences.getBoolean("bHaveGetLocation", false);
			System.out.println("bHaveGetLocation--------------"+hasLocation);
			if(hasLocation) {
				int locationLat = preferences.getInt("dLat", 0);
				int locationLng = preferences.getInt("dLng", 0);
				positionInfo.setStartTime(locationLat);
				positionInfo.setEndTime(locationLng);
			}

			hasCity = preferences.getBoolean("bHaveGetCity", false);
			System.out.println("bHaveGetCity--------------"+hasCity);
			// Address parts go to setDoctorId, setDoctorName, setHospital, setDepartment and
			// setTitle, in the order onGetAddrResult writes them.
			if(hasCity) {
				String sProvince = preferences.getString("sProvince", "");
				String sCity = preferences.getString("sCity", "");
				String sDistrict = preferences.getString("sDistrict", "");
				String sStreet = preferences.getString("sStreet", "");
				String sStreetNumber = preferences.getString("sStreetNumber", "");
				System.out.println("sCity-------------"+preferences.getString("sCity", ""));
				
				positionInfo.setDoctorId(sProvince);
				positionInfo.setDoctorName(sCity);
				positionInfo.setHospital(sDistrict);
				positionInfo.setDepartment(sStreet);
				positionInfo.setTitle(sStreetNumber);
			}
		}
	}
	public final boolean isLocated() {
		return hasLocation;
	}
	public final  void startLocate() {
		NetworkChecker checker = new NetworkChecker(appContext);
		// With no network, no updates are requested and no timeout is scheduled.
		if (checker.isNetworkAvailable()) {
			System.out.println("-----------开始执行actionLocate调用---------------");
			mapManager.getLocationManager().enableProvider(0);
			mapManager.getLocationManager().enableProvider(1);
			mapManager.start();

			// searchDone is cleared before updates are requested, so a new address result is
			// accepted; the timer fires once after 5000 ms.
			searchDone = false;
			mapManager.getLocationManager().requestLocationUpdates(this);
			Timer timer = new Timer();
			timer.schedule(new LocateTimeoutTask(this), 5000);
		} else {
			System.out.println("-----------没网无法定位---------------");
		}
	}

	@Override
	public void onGetAddrResult(MKAddrInfo arg0, int errCode) {
		// Drops results that come after the timeout or after an earlier result was handled.
		if(searchDone) {
			System.out.println("---定位判断值return----"+searchDone);
			return;
		}
		searchDone = true;
		// A nonzero errCode stops the manager and leaves the cache untouched.
		if (errCode != 0) {
			String str = String.format("错误号：%d", errCode);
			mapManager.stop();
		} else {
			String city = String.format(" %s  %s ",
                    arg0.addressComponents.province,
                    arg0.addressComponents.city);
            String sProvince = arg0.addressComponents.province;
            String sCity = arg0.addressComponents.city;
            String sDistrict = arg0.addressComponents.district;
            String sStreet = arg0.addressComponents.street;
            String sStreetNumber = arg0.addressComponents.streetNumber;
			
			city += sProvince +sCity  +sDistrict +sStreet +sStreetNumber;
			hasCity = true;

            // Municipalities report the same province and city, so the district stands in for the city
            if(sProvince.equals(sCity)) {
                // Example: province and city both X and district Y plus the district suffix give
                // city Y; otherwise the city suffix text is removed from the city name wherever it
                // occurs.
                sCity = sDistrict.replace(appContext.getString(StringRes.districtSuffix), "");
            } else {
                sCity = sCity.replace(appContext.getString(StringRes.citySuffix), "");
            }


            // commit writes the cache synchronously before the same values go into positionInfo.
            SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("bHaveGetCity", true);
			editor.putString("sProvince", sProvince);
			editor.putString("sCity", sCity);
			editor.putString("sDistrict", sDistrict);
			editor.putString("sStreet", sStreet);
			editor.putString("sStreetNumber", sStreetNumber);
			editor.commit();
			
			positionInfo.setDoctorId(sProvince);
			positionInfo.setDoctorName(sCity);
			positionInfo.setHospital(sDistrict);
			positionInfo.setDepartment(sStreet);
			positionInfo.setTitle(sStreetNumber);

			mapManager.stop();
		}
	}
	/**
	 * Only address results are used; the other MKSearchListener callbacks are required by the
	 * interface and do nothing.
	 */
	@Override
	public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {}
	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {}
	@Override
	public void onGetPoiDetailSearchResult(int arg0, int arg1) {}
	@Override
	public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {}
	@Override
	public void onGetRGCShareUrlResult(String arg0, int arg1) {}
	@Override
	public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {}
	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {}
	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {}

	@Override
	public void onLocationChanged(Location paramLocation) {
		// A null location is ignored and updates stay on.
		if(paramLocation != null){      
			// GeoPoint takes millionths of a degree; example: 31.2304 becomes 31230400.
			GeoPoint mlocationPoint = new GeoPoint((int)(paramLocation.getLatitude()*1e6),(int)(paramLocation.getLongitude()*1e6));            
			// Updates are removed on the first fix.
			mapManager.getLocationManager().removeUpdates(this);

			double locationLat = paramLocation.getLatitude();
			double locationLng = paramLocation.getLongitude();

			// When the fix differs from the values in positionInfo, it is cached, stored there
			// too, and a reverse geocode starts; otherwise no address lookup runs.
			if(locationLat != positionInfo.getStartTime() || locationLng != positionInfo.getEndTime()) {
				int tmpLat = (int) (paramLocation.getLatitude() * 1000000);
				int tmpLng = (int) (paramLocation.getLongitude() * 1000000);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("bHaveGetLocation", true);
				editor.putInt("dLat", tmpLat);
				editor.putInt("dLng", tmpLng);
				editor.commit();
				hasLocation = true;
			
				positionInfo.setStartTime(tmpLat);
				positionInfo.setEndTime(tmpLng);

				// A new MKSearch for each fix reports back to this object.
				MKSearch mkSearch = new MKSearch();
				mkSearch.init(mapManager, this);
				mkSearch.reverseGeocode(mlocationPoint);
			}
		}
		
	}
}
