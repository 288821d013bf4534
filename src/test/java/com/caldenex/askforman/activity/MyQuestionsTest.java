/*
 * Before each test Ui.start returns the server and logIn signs a user in. open builds
 * MyQuestionDetailActivity from a question id and the title the server holds for it, then waits
 * until answers are present and isEnded is set. send types into the reply box and presses reply.
 * Outcomes are checked both in the activity's models and in the server's records; thread turns a
 * question's answers array into JSON text. Failed sends are set up by clearing the active network
 * and are read back through SendFailureDao.
 */
package com.caldenex.askforman.activity;

import static com.caldenex.expertlib.activitys.Ui.logIn;
import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.caldenex.askforman.AppStart;
import com.caldenex.askforman.R;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.db.SendFailureDao;
import com.caldenex.asklib.item.AskRecord;
import com.caldenex.expertlib.ExpertId;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My questions and consultations; follow-ups, praise, complaints, delete, resending what failed. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionsTest {
	/**
	 * Kept so tests can read and edit server lists during a test.
	 */
	server.Server srv;

	@Before
	public void setUp() throws Exception {
		srv = com.caldenex.expertlib.activitys.Ui.start();
		logIn();
	}

	/**
	 * The whole answers array as one string, so contains finds a text anywhere in the thread.
	 * optJSONArray gives null when "answers" is missing, and toString then throws.
	 */
	static String thread(JSONObject q) {
		return q.optJSONArray("answers").toString();
	}

	MyQuestionDetailActivity open(String qid) throws Exception {
		Intent i = new Intent().putExtra("questionId", qid).putExtra("questionTitle", srv.find("questions", "qid", qid).getString("title"));
		MyQuestionDetailActivity d = Robolectric.buildActivity(MyQuestionDetailActivity.class, i).setup().get();
		// Both conditions are needed: answers present and isEnded set, so the test never acts
		// while a load is still running.
		until(() -> d.answerManager.getAnswerCount() > 0 && d.isEnded);
		return d;
	}

	void send(MyQuestionDetailActivity d, String text) {
		d.inputEditText.setText(text);
		d.findViewById(R.id.question_detail_reply_btn).performClick();
	}

	@Test
	public void theListHoldsMyQuestionAndConsultationAndDeletingRemovesOne() throws Exception {
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		MyConsultListActivity list = (MyConsultListActivity) AppStart.follow(centre, centre.findViewById(R.id.askItem));
		until(() -> list.dataManager.getCount() == 3);
		// Both start at -1; if a title is never found, -1 + 1 turns into position 0.
		int consult = -1, question = -1;
		for (int i = 0; i < 3; i++) {
			if (list.dataManager.getTitle(i).equals("心慌胸闷")) consult = i;
			if (list.dataManager.getTitle(i).equals("腰疼是什么原因")) question = i;
		}
		// The positions passed are the data index plus one.
		list.consultList.performItemClick(null, consult + 1, 0);
		MyConsultDetailActivity c = Robolectric.buildActivity(MyConsultDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		until(() -> c.consultData.getAnswerCount() == 2);
		// A long press on the chat text of row 2 opens a dialog. Its positive button copies the
		// text, and the clipboard is read after idling the main looper.
		c.messageAdapter.getView(2, null, c.messageList).findViewById(ExpertId.chatText).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("好的，谢谢医生。", String.valueOf(((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getText()));

		// The long-click listener is called directly on the question's row. The neutral button
		// deletes it, so the list drops from 3 to 2 and the server loses qid 2 while qid 1
		// remains.
		list.consultList.getOnItemLongClickListener().onItemLongClick(list.consultList, null, question + 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		until(() -> list.dataManager.getCount() == 2);
		until(() -> srv.find("questions", "qid", "2") == null);
		assertNotNull(srv.find("questions", "qid", "1"));
	}

	@Test
	public void theEmptyNoteGoesWhenARefreshBringsQuestions() throws Exception {
		// The arrays from srv.list are emptied in place, which the test relies on so the list
		// finds nothing and shows its empty note.
		JSONArray qs = srv.list("questions"), cs = srv.list("consults"), held = new JSONArray();
		while (qs.length() > 0) held.put(qs.remove(0));
		while (cs.length() > 0) held.put(cs.remove(0));
		MyConsultListActivity list = Robolectric.buildActivity(MyConsultListActivity.class).setup().get();
		until(() -> list.emptyLayout.getVisibility() == View.VISIBLE);
		// Entries with a "qid" go back to the questions and the rest go back to the consults, so
		// the reload finds all three again.
		for (int i = 0; i < held.length(); i++) (held.getJSONObject(i).has("qid") ? qs : cs).put(held.get(i));
		list.reload();
		until(() -> list.dataManager.getCount() == 3);
		assertEquals(View.GONE, list.emptyLayout.getVisibility());
	}

	@Test
	public void aFollowUpJoinsTheThreadAndPraiseCountsOnce() throws Exception {
		MyQuestionDetailActivity d = open("1");
		send(d, "头痛时还有点恶心");
		until(() -> thread(srv.find("questions", "qid", "1")).contains("头痛时还有点恶心"));
		d.findViewById(R.id.question_detail_refresh).performClick();
		// The refresh is done once the last answer's nickname is the follow-up text.
		until(() -> d.isEnded && d.answerManager.getNickname(d.answerManager.getAnswerCount() - 1).equals("头痛时还有点恶心"));

		d.findViewById(R.id.detail_praise_layout).performClick();
		// After the first praise the adapter flag is 1 and the first answer's "good" is 1. A
		// second tap shows the no_reg_no_praise toast and does not count again.
		until(() -> d.replyAdapter.getFlag() == 1);
		assertEquals(1, srv.find("questions", "qid", "1").getJSONArray("answers").getJSONObject(0).getInt("good"));
		d.findViewById(R.id.detail_praise_layout).performClick();
		assertEquals(d.getString(R.string.no_reg_no_praise), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPickedPictureThatCannotBeReadShowsNoPreview() throws Exception {
		MyQuestionDetailActivity d = open("1");
		d.findViewById(R.id.detail_gallery_layout).performClick();
		// gone.jpg is never written, so the picked file cannot be read.
		Intent picked = new Intent().setData(Uri.fromFile(new File(d.getCacheDir(), "gone.jpg")));
		// The result is delivered against the gallery intent the activity just started.
		shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivity(), Activity.RESULT_OK, picked);
		assertEquals(View.GONE, d.contentLayout.getVisibility());
	}

	@Test
	public void aComplaintNeedsAReasonThenReachesTheServer() throws Exception {
		MyQuestionDetailActivity d = open("2");
		d.findViewById(R.id.detail_complaint_layout).performClick();
		ComplaintsActivity complaint = Robolectric.buildActivity(ComplaintsActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
		complaint.findViewById(R.id.complaints_submit_lay).performClick();
		// Submitting with no reason chosen only shows the please_select_tag toast.
		assertEquals(complaint.getString(R.string.please_select_tag), ShadowToast.getTextOfLatestToast());
		complaint.findViewById(R.id.ll_complain_answer_question).performClick();
		complaint.findViewById(R.id.complaints_submit_lay).performClick();
		// Submission is complete once the screen is finishing; only then is the server list read.
		until(complaint::isFinishing);
		JSONArray all = srv.list("complaints");
		assertEquals(1, all.length());
		// The complaint carries the answer id r2 and the chosen reason text.
		assertEquals("r2", all.getJSONObject(0).getString("rid"));
		assertEquals("回答不专业，有误导", all.getJSONObject(0).getString("con"));
	}

	@Test
	public void aMessageThatFailsToSendIsKeptAndResent() throws Exception {
		MyQuestionDetailActivity d = open("1");
		ConnectivityManager cm = (ConnectivityManager) d.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		send(d, "吃了止痛药还是痛");
		// The failed send is handled once isEnded is set and the finish button is on screen.
		until(() -> d.isEnded && d.findViewById(R.id.question_detail_finish).isShown());
		// While a message is still unsent, its stored record reports getVotes of 1; after the
		// resend every stored record reports 0.
		assertEquals(1, ((AskRecord) SendFailureDao.getFailedSends("1", "1001").get(0)).getVotes());
		assertFalse(thread(srv.find("questions", "qid", "1")).contains("吃了止痛药还是痛"));

		shadowOf(cm).setActiveNetworkInfo(online);
		d.findViewById(R.id.question_detail_finish).performClick();
		until(() -> d.isEnded && (d.answerManager.getAnswerCount() > 1));
		ListView rows = d.answerList;
		int failed = d.answerManager.getAnswerCount();
		// The last model entry, at index failed - 1, is in state 1, and it holds the failed
		// message.
		assertEquals(1, d.answerManager.getState(failed - 1));
		// The adapter position used is the model count itself, one more than the last model index,
		// and the resend icon of the failed message is found there.
		rows.getAdapter().getView(failed, null, rows).findViewById(IdResources.resendIcon).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(() -> thread(srv.find("questions", "qid", "1")).contains("吃了止痛药还是痛"));
		until(() -> d.isEnded);
		for (Object o : SendFailureDao.getFailedSends("1", "1001")) assertEquals(0, ((AskRecord) o).getVotes());
	}
}
