package com.caldenex.askforman;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.activity.*;
import com.caldenex.asklib.activitys.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskScratchShow {
	static void idle() throws Exception { for (int k = 0; k < 80; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); } }
	<T extends Activity> T o(Class<T> c, Intent i, String name) throws Exception {
		T a = Robolectric.buildActivity(c, i == null ? new Intent() : i).setup().get(); idle(); AppStart.show(a, name); return a;
	}
	@Test public void show() throws Exception {
		server.Server.start().reset(); new UserSession(RuntimeEnvironment.getApplication()); UserSession.loadPreferences();
		o(AskQuestionActivity.class, null, "ask");
		o(AskSucceedActivity.class, new Intent().putExtra("title", "最近一直咳嗽，晚上更厉害").putExtra("comFlag", "ask"), "succeed");
		o(QuestionDetailActivity.class, new Intent().putExtra("questionId", "5").putExtra("questionTitle", "咳嗽有痰吃什么药").putExtra("fromActivity", "AskSucceedActivity"), "qdetail");
		o(AskDoctorDetailActivity.class, new Intent().putExtra("questionDocID", "4").putExtra("questionDocName", "赵丽华"), "doctor");
		SearchActivity s = o(SearchActivity.class, null, "search");
		SearchListActivity l = o(SearchListActivity.class, new Intent().putExtra("search_word", "高血压"), "results0");
		l.findViewById(R.id.tv3).performClick(); idle(); AppStart.show(l, "results2");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("13900000001");
		((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
		login.findViewById(R.id.login_button).performClick(); idle();
		o(MyConsultListActivity.class, null, "mylist");
		o(MyQuestionDetailActivity.class, new Intent().putExtra("questionId", "1").putExtra("questionTitle", "经常头痛怎么办"), "myq");
		o(MyConsultDetailActivity.class, new Intent().putExtra("consultID", "3"), "myconsult");
		o(ComplaintsActivity.class, new Intent().putExtra("questionID", "1").putExtra("replyID", "r1").putExtra("replyUserID", "13").putExtra("replyUserName", "胡杰").putExtra("questionTitle", "经常头痛怎么办"), "complaint");
	}
}
