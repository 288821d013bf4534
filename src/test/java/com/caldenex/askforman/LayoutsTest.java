/*
 * Inflates every layout listed in R.layout inside a plain activity, collecting each failure's root
 * cause so one test reports them all together.
 */
package com.caldenex.askforman;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> broken = new ArrayList<>();
		Field[] fields = R.layout.class.getFields();
		for (Field f : fields) {
			try {
				// The throwaway parent supplies layout parameters, and the inflated view is never
				// attached to it.
				inflater.inflate(f.getInt(null), new FrameLayout(activity), false);
			} catch (Throwable e) {
				Throwable c = e;
				while (c.getCause() != null) c = c.getCause();
				broken.add(f.getName() + ": " + c);
			}
		}
		// Guards against the reflection finding almost no layouts, which would let the test pass
		// without checking anything.
		assertTrue(fields.length > 150);
		assertTrue(broken.size() + " broken:\n" + String.join("\n", broken), broken.isEmpty());
	}
}
