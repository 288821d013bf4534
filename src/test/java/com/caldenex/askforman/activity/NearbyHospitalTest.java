/*
 * Tests the nearby-hospitals screen reached from the home index. setUp resets the test server and
 * builds HomeindexActivity. nearby() calls its click_near handler, builds the NearbyHospital it
 * started and waits for two hospitals. Rows are made through the adapter's getView. Markers are
 * tapped by projecting a hospital's coordinates to map pixels. The route screen's expandable list
 * is read group by group and child by child. The last test removes the network and the saved
 * location to reach the empty view.
 */
package com.caldenex.askforman.activity;

import static com.caldenex.expertlib.activitys.Ui.next;
import static com.caldenex.expertlib.activitys.Ui.pick;
import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.activitys.ExpertActivity;
import com.caldenex.expertlib.activitys.HospitalDetails;
import com.caldenex.expertlib.activitys.HospitalMap;
import com.caldenex.expertlib.doc.model.HospitalInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Hospitals near the location (stand-in default: Beijing 39.9042,116.4074), their details and the route on the map. */
@RunWith(RobolectricTestRunner.class)
public class NearbyHospitalTest {
	/**
	 * The screen whose click_near handler each test uses to start the nearby list.
	 */
	HomeindexActivity home;

	@Before
	public void setUp() throws Exception {
		server.Server.start().reset();
		home = Robolectric.buildActivity(HomeindexActivity.class).setup().get();
	}

	/**
	 * Waits for exactly two rows, the count the server's data gives near the default location.
	 */
	NearbyHospital nearby() throws Exception {
		home.click_near(null);
		NearbyHospital n = next(home, NearbyHospital.class);
		until(() -> n.listView.getCount() == 2);
		return n;
	}

	/**
	 * Builds a fresh row from the adapter instead of reading the list's children, so it works
	 * whether or not the list has laid out.
	 */
	static View row(NearbyHospital n, int i) {
		return n.adapter.getView(i, null, n.listView);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finger's tap on the middle of hospital i's marker, through the screen's window. */
	static void tapMarker(NearbyHospital n, int i) {
		HospitalInfo h = (HospitalInfo) n.hospitals.get(i);
		// GeoPoint takes whole microdegrees, so a latitude of 39.9042 becomes 39904200. toPixels
		// gives pixels inside the map view. Adding the map's position in the window turns them
		// into window coordinates for the decor view, with the touch placed 16 pixels above the
		// projected point.
		Point p = n.mapView.getProjection().toPixels(new GeoPoint((int) (h.getLatitude() * 1E6), (int) (h.getLongitude() * 1E6)), null);
		int[] at = new int[2];
		n.mapView.getLocationInWindow(at);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			n.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + p.x, at[1] + p.y - 16, 0));
	}

	@Test
	public void listsTheTwoNearestHospitalsFirstAndTheirMarkerPopupOpensTheirExperts() throws Exception {
		NearbyHospital n = nearby();
		View first = row(n, 0), second = row(n, 1);
		assertEquals("北京协和医院", text(first, R.id.nearby_hospital_name));
		// Distances are shown with two decimals followed by 公里.
		assertEquals("1.39公里", text(first, R.id.nearby_hospital_distance));
		assertEquals("三级甲等", text(first, R.id.nearby_hospital_degree));
		assertEquals("北京儿童医院", text(second, R.id.nearby_hospital_name));
		assertEquals("5.55公里", text(second, R.id.nearby_hospital_distance));

		// The panel click swaps the list for the map. The wait for a width is there because the
		// projection needs a laid-out map.
		n.findViewById(R.id.nearby_hospital_panel).performClick();
		assertEquals(View.VISIBLE, n.detailPanel.getVisibility());
		assertEquals(View.GONE, n.listContainer.getVisibility());
		until(() -> n.mapView.getWidth() > 0);
		tapMarker(n, 0); // the nearest one, on screen
		assertEquals(View.VISIBLE, n.bubbleView.getVisibility());
		assertEquals("北京协和医院", n.bubbleName.getText().toString());
		n.bubbleView.performClick();
		Intent experts = shadowOf(n).getNextStartedActivity();
		assertEquals(ExpertActivity.class.getName(), experts.getComponent().getClassName());
		assertEquals("北京协和医院", ((HospitalInfo) experts.getParcelableExtra("hospital")).getName());
		// This button must bring the list back without finishing the activity.
		n.findViewById(R.id.btn_finish).performClick();
		assertEquals(View.VISIBLE, n.listContainer.getVisibility());
		assertFalse(n.isFinishing());
	}

	@Test
	public void aHospitalOpensItsDetailsWhoseMapFindsTheRouteFromMyPositionAndDrawsIt() throws Exception {
		NearbyHospital n = nearby();
		n.listView.performItemClick(row(n, 0), 0, 0);
		HospitalDetails details = next(n, HospitalDetails.class);
		// The details load in the background, so the test waits for the address line before
		// checking that the phone line leads it.
		until(() -> text(details.getWindow().getDecorView(), R.id.hospital_address).contains("帅府园1号"));
		assertTrue(text(details.getWindow().getDecorView(), R.id.hospital_address).startsWith("电话：010-69156114"));

		details.findViewById(R.id.map_button).performClick();
		HospitalMap map = next(details, HospitalMap.class);
		// A transit search gives one 1.231 km plan with three steps: the start, one walking step
		// and the destination.
		map.findViewById(R.id.transitButton).performClick();
		ExpandableListView routes = map.findViewById(R.id.routeList);
		until(() -> routes.getExpandableListAdapter() != null);
		ExpandableListAdapter a = routes.getExpandableListAdapter();
		assertEquals(1, a.getGroupCount());
		View plan = a.getGroupView(0, false, null, routes);
		assertEquals("方案一 1.231公里", text(plan, R.id.routeTitle) + " " + text(plan, R.id.routeDistance));
		String[] steps = new String[a.getChildrenCount(0)];
		for (int i = 0; i < steps.length; i++) steps[i] = text(a.getChildView(0, i, false, null, routes), R.id.routeStepText);
		assertArrayEquals(new String[] {"我的位置", "向东北步行1231米,到达终点", "北京协和医院"}, steps);

		MapView mapView = map.findViewById(R.id.mapView);
		// With the plan's group picked, the list's flat positions run 0 plan, 1 start, 2 walk, 3
		// hospital. Next then shows the map with a transit overlay.
		pick(routes, 0);
		map.findViewById(R.id.nextButton).performClick();
		assertEquals(View.VISIBLE, map.findViewById(R.id.mapContainer).getVisibility());
		assertTrue(mapView.getOverlays().stream().anyMatch(o -> o instanceof TransitOverlay));
		map.findViewById(R.id.backButton).performClick();
		pick(routes, 3); // the hospital's row: nothing to draw
		assertEquals(View.VISIBLE, map.findViewById(R.id.routeContainer).getVisibility());
		pick(routes, 2); // the walking step
		assertEquals(View.VISIBLE, map.findViewById(R.id.mapContainer).getVisibility());
		assertTrue(mapView.getOverlays().stream().anyMatch(o -> o instanceof RouteOverlay));
		map.findViewById(R.id.backButton).performClick(); // the hospital's map
		map.findViewById(R.id.transitButton).performClick();
		// A second search and pick must draw the transit overlay again.
		pick(routes, 0); // the same plan again
		map.findViewById(R.id.nextButton).performClick();
		assertTrue(mapView.getOverlays().stream().anyMatch(o -> o instanceof TransitOverlay));
	}

	@Test
	public void withoutNetworkTheRetryButtonShowsTheAppsMessage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// No active network and no saved "location" preference leave the screen with no position.
		// The empty view shows, and tapping it gives the no-network toast while the list stays
		// empty.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.getSharedPreferences("location", 0).edit().clear().commit();
		home.click_near(null);
		NearbyHospital n = next(home, NearbyHospital.class);
		assertEquals(View.VISIBLE, n.emptyView.getVisibility());
		n.emptyView.performClick();
		assertEquals("网络不可用，无法定位", ShadowToast.getTextOfLatestToast());
		assertEquals(0, n.listView.getCount());
	}
}
