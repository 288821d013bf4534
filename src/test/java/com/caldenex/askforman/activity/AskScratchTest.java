package com.caldenex.askforman.activity;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.activitys.AskDoctorDetailActivity;
import com.caldenex.asklib.activitys.QuestionDetailActivity;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AskScratchTest {
	static void texts(View v, List<String> out) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add((v.isShown()?"":"(hidden)")+((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
	}
	@Test public void show() throws Exception {
		server.Server s = server.Server.start(); s.reset(); RuntimeEnvironment.getApplication(); UserSession.loadPreferences();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("questionId", "5").putExtra("questionTitle", "咳嗽有痰吃什么药").putExtra("fromActivity", "AskSucceedActivity");
		QuestionDetailActivity d = Robolectric.buildActivity(QuestionDetailActivity.class, i).setup().get();
		ListView l = (ListView) d.findViewById(IdResources.answerList);
		for (int k = 0; k < 100 && (l.getAdapter() == null || l.getAdapter().getCount() < 2); k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
		List<String> t = new ArrayList<>(); texts(d.getWindow().getDecorView(), t);
		for (int k = 0; k < l.getAdapter().getCount(); k++) texts(l.getAdapter().getView(k, null, l), t);
		System.out.println("DETAIL " + t);
		Intent j = new Intent(RuntimeEnvironment.getApplication(), AskDoctorDetailActivity.class).putExtra("questionDocID", "4").putExtra("questionDocName", "赵丽华");
		AskDoctorDetailActivity doc = Robolectric.buildActivity(AskDoctorDetailActivity.class, j).setup().get();
		for (int k = 0; k < 100; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
		t = new ArrayList<>(); texts(doc.getWindow().getDecorView(), t); System.out.println("DOCTOR " + t);
	}
}
