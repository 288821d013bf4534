package com.caldenex.askforman.activity;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.graphics.*;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapShotScratch {
	static void shot(Activity a, String n) throws Exception {
		for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
		View r = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888);
		r.draw(new Canvas(b));
		try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/fp-map/" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	@Test public void t() throws Exception {
		server.Server.start().reset();
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
		NearbyHospital n = Robolectric.buildActivity(NearbyHospital.class).setup().get();
		shot(n, "list");
		n.findViewById(com.caldenex.askforman.R.id.nearby_hospital_panel).performClick();
		n.hospitalOverlay.onTap(0);
		shot(n, "map");
		android.content.Intent i = new android.content.Intent().putExtra("hospitalID", 1L).putExtra("hospitalname", "北京协和医院");
		Activity d = Robolectric.buildActivity(com.caldenex.expertlib.activitys.HospitalDetails.class, i).setup().get();
		shot(d, "details");
		Activity m = Robolectric.buildActivity(com.caldenex.expertlib.activitys.HospitalMap.class, new android.content.Intent().putExtra("hospital", "1")).setup().get();
		shot(m, "hmap");
		m.findViewById(com.caldenex.askforman.R.id.transitButton).performClick();
		shot(m, "route");
	}
}
