package com.caldenex.askforman.activity;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class MapDebugTest {
	@Test public void t() throws Exception {
		server.Server.start().reset();
		System.out.println("DBG net=" + NearbyHospital.isNetworkAvailable(org.robolectric.RuntimeEnvironment.getApplication()));
		NearbyHospital n = Robolectric.buildActivity(NearbyHospital.class).setup().get();
		for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
		System.out.println("DBG hospitals=" + n.hospitals + " hasLoc=" + n.hasLocation + " lat=" + n.latitude + " ctx=" + com.caldenex.expertlib.app.ActivityHelper.getContext());
		java.lang.reflect.Field f = com.baidu.mapapi.MKLocationManager.class.getDeclaredField("started"); f.setAccessible(true);
		java.lang.reflect.Field g = com.baidu.mapapi.MKLocationManager.class.getDeclaredField("listeners"); g.setAccessible(true);
		System.out.println("DBG started=" + f.get(n.mapManager.getLocationManager()) + " listeners=" + g.get(n.mapManager.getLocationManager()) + " mm=" + n.mapManager + " " + com.caldenex.expertlib.app.ActivityHelper.getMapManager());
		System.out.println("DBG assets=" + java.util.Arrays.toString(n.getAssets().list("hospital")) + " avail=" + com.caldenex.android.net.StorageUtils.getDataAvailableBytes());
	}
}
