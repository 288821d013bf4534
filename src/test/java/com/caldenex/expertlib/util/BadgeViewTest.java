package com.caldenex.expertlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BadgeViewTest {

	@Test
	public void freeBadgeShowsAtTopRightOnARoundedBackground() {
		BadgeView badge = new BadgeView(RuntimeEnvironment.getApplication(), null);
		badge.setText("3");
		assertTrue(badge.isShown());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(Color.WHITE, badge.getCurrentTextColor());
		assertTrue(badge.getBackground() instanceof ShapeDrawable);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) badge.getLayoutParams();
		assertEquals(Gravity.RIGHT | Gravity.TOP, params.gravity);
		int margin = (int) (5 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
		assertEquals(margin, params.topMargin);
		assertEquals(margin, params.rightMargin);
		assertEquals(0, params.leftMargin);
	}
}
