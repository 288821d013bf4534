package com.caldenex.askforman.activity;

import com.caldenex.askforman.AppStart;
import com.caldenex.askforman.R;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunLookScratch {
	static void idle(int ms) throws Exception {
		for (int i = 0; i < ms / 100; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); }
	}
	static void show(Activity a, String n) throws Exception {
		java.lang.reflect.Method m = AppStart.class.getDeclaredMethod("show", Activity.class, String.class);
		m.setAccessible(true);
		m.invoke(null, a, n);
	}

	@Test
	public void look() throws Exception {
		server.Server.start().reset();
		Context app = RuntimeEnvironment.getApplication();
		ResolveInfo ri = new ResolveInfo(); ri.activityInfo = new ActivityInfo(); ri.activityInfo.packageName = "com.tencent.mm"; ri.activityInfo.name = "x.L";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), ri);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity a = AppStart.launch(launcher);
		if (a.findViewById(R.id.guide_in_btn) != null) a = AppStart.follow(a, a.findViewById(R.id.guide_in_btn));
		TabHost host = ((TabActivity) a).getTabHost();
		host.setCurrentTab(0);
		Activity home = AppStart.launch(shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent());
		show(home, "f-home");
		Activity sets = AppStart.follow(home, home.findViewById(R.id.homeindex_meinv_ll));
		idle(2000);
		show(sets, "f-sets");
		ListView l = sets.findViewById(R.id.malelist);
		l.performItemClick(l.getChildAt(1), 1, 1);
		Activity set = AppStart.follow(sets, null);
		idle(2000);
		show(set, "f-set");
		ViewPager p = set.findViewById(R.id.image_Pager);
		p.setCurrentItem(1);
		idle(1000);
		show(set, "f-set2");
		View photo = p.getChildAt(p.getChildCount() - 1).findViewById(R.id.photo_view);
		for (int i = 0; i < p.getChildCount(); i++) System.out.println("page child " + i + " left=" + p.getChildAt(i).getLeft());
		long t = SystemClock.uptimeMillis();
		photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		idle(1500);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog " + d);
		if (d != null) { d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle(2000); }
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		set.findViewById(R.id.title_text).getRootView();

		Activity jokes = AppStart.follow(home, home.findViewById(R.id.homeindex_duanzi_ll));
		idle(2000);
		show(jokes, "f-jokes");
		ListView jl = jokes.findViewById(R.id.joke_list);
		jl.getChildAt(0).findViewById(R.id.dingBtn).performClick();
		idle(1500);
		show(jokes, "f-jokes-voted");
		jl.getChildAt(1).findViewById(R.id.imageView).performClick();
		idle(2000);
		JokeListActivity jk = (JokeListActivity) jokes;
		System.out.println("big image " + ((android.widget.ImageView) jk.sharePopup.getContentView().findViewById(R.id.third_popup_image)).getDrawable() + " shown " + jk.sharePopup.isShowing());
		t = SystemClock.uptimeMillis();
		jk.sharePopup.getContentView().findViewById(R.id.third_popup_image).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		System.out.println("after touch shown " + jk.sharePopup.isShowing());
		jl.getChildAt(0).findViewById(R.id.shareBtn).performClick();
		idle(500);
		show(jokes, "f-jokes-share");
		com.tencent.mm.sdk.openapi.e.lastRequest = null;
		((JokeListActivity) jokes).sharePopup.getContentView().findViewById(R.id.wechat_icon).performClick();
		idle(1500);
		System.out.println("wx " + com.tencent.mm.sdk.openapi.e.lastRequest.b.description);
		((JokeListActivity) jokes).share(jl);
		((JokeListActivity) jokes).sharePopup.getContentView().findViewById(R.id.weibo_icon).performClick();
		idle(1000);
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());

		Activity parts = AppStart.follow(home, home.findViewById(R.id.homeindex_jianshen_ll));
		idle(1500);
		show(parts, "f-parts");
		ListView pl = parts.findViewById(R.id.bodybuilding_list_view);
		pl.performItemClick(pl.getChildAt(0), 0, pl.getAdapter().getItemId(0));
		Activity part = AppStart.follow(parts, null);
		idle(1500);
		show(part, "f-part");
		ListView el = part.findViewById(R.id.bodybuilding_list_view);
		el.performItemClick(el.getChildAt(1), 1, el.getAdapter().getItemId(1));
		Activity ex = AppStart.follow(part, null);
		idle(2000);
		show(ex, "f-exercise");
		ex.findViewById(R.id.right_image_button).performClick();
		idle(500);
		BodybuildingDetailActivity bd = (BodybuildingDetailActivity) ex;
		bd.sharePopup.getContentView().findViewById(R.id.bodybuilding_collect_button).performClick();
		idle(2000);
		System.out.println("wx body " + com.tencent.mm.sdk.openapi.e.lastRequest.b.description + " scene " + com.tencent.mm.sdk.openapi.e.lastRequest.c_3);
	}
}
