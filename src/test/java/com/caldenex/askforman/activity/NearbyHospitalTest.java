package com.caldenex.askforman.activity;

import static com.caldenex.expertlib.activitys.Ui.next;
import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.activitys.ExpertActivity;
import com.caldenex.expertlib.activitys.HospitalDetails;
import com.caldenex.expertlib.activitys.HospitalMap;
import com.caldenex.expertlib.doc.city.HospitalDatabase;
import com.caldenex.expertlib.doc.model.HospitalInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Hospitals near the location (stand-in default: Beijing 39.9042,116.4074), their details and the route on the map. */
@RunWith(RobolectricTestRunner.class)
public class NearbyHospitalTest {
	HomeindexActivity home;

	@Before
	public void setUp() throws Exception {
		server.Server.start().reset();
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
		HospitalDatabase.openDatabase(); // copies hospital.db into this test's fresh data folder (the open database is static)
		home = Robolectric.buildActivity(HomeindexActivity.class).setup().get();
	}

	NearbyHospital nearby() throws Exception {
		home.click_near(null);
		NearbyHospital n = next(home, NearbyHospital.class);
		until(() -> n.listView.getCount() == 2);
		return n;
	}

	static View row(NearbyHospital n, int i) {
		return n.adapter.getView(i, null, n.listView);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheTwoNearestHospitalsFirstAndTheirMarkerPopupOpensTheirExperts() throws Exception {
		NearbyHospital n = nearby();
		View first = row(n, 0), second = row(n, 1);
		assertEquals("北京协和医院", text(first, R.id.nearby_hospital_name));
		assertEquals("1.39公里", text(first, R.id.nearby_hospital_distance));
		assertEquals("三级甲等", text(first, R.id.nearby_hospital_degree));
		assertEquals("北京儿童医院", text(second, R.id.nearby_hospital_name));
		assertEquals("5.55公里", text(second, R.id.nearby_hospital_distance));

		n.findViewById(R.id.nearby_hospital_panel).performClick();
		assertEquals(View.VISIBLE, n.detailPanel.getVisibility());
		assertEquals(View.GONE, n.listContainer.getVisibility());
		n.hospitalOverlay.onTap(1);
		assertEquals(View.VISIBLE, n.bubbleView.getVisibility());
		assertEquals("北京儿童医院", n.bubbleName.getText().toString());
		n.bubbleView.performClick();
		Intent experts = shadowOf(n).getNextStartedActivity();
		assertEquals(ExpertActivity.class.getName(), experts.getComponent().getClassName());
		assertEquals("北京儿童医院", ((HospitalInfo) experts.getParcelableExtra("hospital")).getName());
		n.findViewById(R.id.btn_finish).performClick();
		assertEquals(View.VISIBLE, n.listContainer.getVisibility());
		assertFalse(n.isFinishing());
	}

	@Test
	public void aHospitalOpensItsDetailsWhoseMapFindsTheRouteFromMyPosition() throws Exception {
		NearbyHospital n = nearby();
		n.listView.performItemClick(row(n, 0), 0, 0);
		HospitalDetails details = next(n, HospitalDetails.class);
		until(() -> text(details.getWindow().getDecorView(), R.id.hospital_address).contains("帅府园1号"));
		assertTrue(text(details.getWindow().getDecorView(), R.id.hospital_address).startsWith("电话：010-69156114"));

		details.findViewById(R.id.map_button).performClick();
		HospitalMap map = next(details, HospitalMap.class);
		map.findViewById(R.id.transitButton).performClick();
		ExpandableListView routes = map.findViewById(R.id.routeList);
		until(() -> routes.getExpandableListAdapter() != null);
		ExpandableListAdapter a = routes.getExpandableListAdapter();
		assertEquals(1, a.getGroupCount());
		View plan = a.getGroupView(0, false, null, routes);
		assertEquals("方案一 1.231公里", text(plan, R.id.routeTitle) + " " + text(plan, R.id.routeDistance));
		String[] steps = new String[a.getChildrenCount(0)];
		for (int i = 0; i < steps.length; i++) steps[i] = text(a.getChildView(0, i, false, null, routes), R.id.routeStepText);
		assertArrayEquals(new String[] {"我的位置", "向偏北步行1231米,到达终点", "北京协和医院"}, steps);
	}

	@Test
	public void withoutNetworkTheRetryButtonShowsTheAppsMessage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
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
