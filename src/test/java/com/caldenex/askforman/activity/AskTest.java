/*
 * Starts each question from the home screen's ask entry and submits it to the stub server, whose
 * stored questions are then checked. The first test fills in sex, age and a photo, reads a related
 * question from the success screen, stars and unstars it, and opens its doctor. The second checks
 * which photos survive a delete. The third checks that empty or short text is refused. pickPhoto
 * stands in for the album picker by answering its pick intent with a generated JPEG.
 */
package com.caldenex.askforman.activity;

import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.caldenex.askforman.AppStart;
import com.caldenex.askforman.R;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.activitys.AskDoctorDetailActivity;
import com.caldenex.asklib.activitys.QuestionDetailActivity;
import com.caldenex.asklib.db.FavoriteDao;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ask a doctor from the home tab, see related questions, read and star one, open its doctor. */
@RunWith(RobolectricTestRunner.class)
public class AskTest {
	server.Server srv;

	@Before
	public void setUp() throws Exception {
		srv = com.caldenex.expertlib.activitys.Ui.start();
	}

	AskQuestionActivity openAsk() throws Exception {
		HomeindexActivity home = Robolectric.buildActivity(HomeindexActivity.class).setup().get();
		// The ask entry on the home screen opens AskQuestionActivity, and follow launches it.
		return (AskQuestionActivity) AppStart.follow(home, home.findViewById(R.id.homeindex_tiwen_ll));
	}

	@Test
	public void askWithSexAgeAndPhotoThenReadARelatedQuestionStarItAndOpenItsDoctor() throws Exception {
		AskQuestionActivity ask = openAsk();
		((EditText) ask.findViewById(R.id.question_editText)).setText("最近一直咳嗽，晚上更厉害，怎么办");
		// This tab sets the question's sex, which the server stores as "0".
		ask.findViewById(R.id.askquestionHisTabId).performClick();
		ask.findViewById(R.id.askquestionagentryId).performClick();
		// Item 16 + 29 = 45 of the age list is the one the server stores below as 30岁.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(16 + 29);
		pickPhoto(ask, 40);
		ask.findViewById(R.id.askquestionSubmitLayoutId).performClick();
		// No click is needed: follow waits for the success screen that the submit started.
		AskSucceedActivity done = (AskSucceedActivity) AppStart.follow(ask, null);

		JSONArray qs = srv.list("questions");
		// The newest server question is the one just submitted.
		JSONObject q = qs.getJSONObject(qs.length() - 1);
		assertEquals("最近一直咳嗽，晚上更厉害，怎么办", q.getString("detail"));
		assertEquals("0", q.getString("sex"));
		assertEquals("30岁", q.getString("age"));
		assertEquals(1, q.getJSONArray("pictures").length());
		ListView related = (ListView) done.findViewById(R.id.ask_succeed_list_view);
		// Related questions load in the background, and they must include the cough question but
		// not the stomach one.
		until(() -> done.dataHelper.getItemCount() > 0);
		String titles = "";
		for (int i = 0; i < done.dataHelper.getItemCount(); i++) titles += done.dataHelper.getItemTitle(i) + "|";
		assertTrue(titles, titles.contains("咳嗽有痰吃什么药") && !titles.contains("胃痛反酸怎么办"));

		// The item click only records the intent, so the detail screen is built from it by hand.
		related.performItemClick(null, 0, 0);
		Intent open = shadowOf(done).getNextStartedActivity();
		QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
		ListView answers = (ListView) detail.findViewById(IdResources.answerList);
		until(() -> answers.getAdapter() != null && answers.getAdapter().getCount() > 1);
		String qid = open.getStringExtra("questionId");
		assertTrue(srv.find("questions", "qid", qid).getJSONArray("answers").length() > 0);
		// Each click toggles the favourite stored on the device for the key annoy, and the change
		// is visible right after the click returns.
		assertFalse(FavoriteDao.isFavorited(qid, "annoy"));
		detail.findViewById(IdResources.collectButton).performClick();
		assertTrue(FavoriteDao.isFavorited(qid, "annoy"));
		detail.findViewById(IdResources.collectButton).performClick();
		assertFalse(FavoriteDao.isFavorited(qid, "annoy"));

		// The doctor avatar in row 1 of the answer list opens the doctor's page, whose name is
		// filled in once it has loaded.
		answers.getAdapter().getView(1, null, answers).findViewById(IdResources.doctorAvatar).performClick();
		AskDoctorDetailActivity doctor = Robolectric.buildActivity(AskDoctorDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		until(() -> ((TextView) doctor.findViewById(IdResources.detailName)).getText().length() > 0);
	}

	/**
	 * Opens the album picker from the first photo slot, writes a JPEG of the given width and
	 * height 30, and returns it as the picker's result.
	 */
	static void pickPhoto(AskQuestionActivity ask, int width) throws Exception {
		ask.findViewById(R.id.photo_one_id).performClick();
		ask.photoDialog.findViewById(R.id.picksourcefromalbum).performClick();
		File photo = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Clears the same start from the plain started-activity queue, so a later follow does not
		// launch the picker.
		shadowOf(ask).getNextStartedActivity();
		// Delivers the photo's file URI as the picked result, which the activity adds as a photo.
		shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	@Test
	public void aPhotoAddedAfterDeletingTheFirstKeepsTheSecond() throws Exception {
		AskQuestionActivity ask = openAsk();
		((EditText) ask.findViewById(R.id.question_editText)).setText("膝盖摔伤后一直肿着，需要拍片吗");
		ask.findViewById(R.id.askquestionagentryId).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(20);
		// Photos of width 40 and 50 are added and the first is deleted; the one added afterwards
		// (60) must keep 50, giving "50 60" on the server.
		pickPhoto(ask, 40);
		pickPhoto(ask, 50);
		ask.findViewById(R.id.photoDeletetMap1).performClick();
		pickPhoto(ask, 60);
		ask.findViewById(R.id.askquestionSubmitLayoutId).performClick();
		AppStart.follow(ask, null);
		JSONArray pictures = srv.list("questions").getJSONObject(srv.list("questions").length() - 1).getJSONArray("pictures");
		String widths = "";
		for (int i = 0; i < pictures.length(); i++)
			widths += android.graphics.BitmapFactory.decodeStream(new java.net.URL(pictures.getString(i)).openStream()).getWidth() + " ";
		assertEquals("50 60 ", widths);
	}

	@Test
	public void anEmptyOrShortQuestionIsWarnedAboutAndNotSent() throws Exception {
		AskQuestionActivity ask = openAsk();
		int before = srv.list("questions").length();
		EditText text = (EditText) ask.findViewById(R.id.question_editText);
		text.requestFocus();
		ask.findViewById(R.id.askquestionSubmitLayoutId).performClick();
		// Submitting with no text shows the consult-title prompt.
		assertEquals(ask.getString(R.string.input_consult_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		text.setText("咳嗽");
		ask.findViewById(R.id.askquestionSubmitLayoutId).performClick();
		// A two-character question gets a different warning, about length.
		assertEquals(ask.getString(R.string.exit_message_ten), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		shadowOf(Looper.getMainLooper()).idle();
		// Neither attempt starts an activity or stores a question on the server.
		assertNull(shadowOf(ask).getNextStartedActivity());
		assertEquals(before, srv.list("questions").length());
	}
}
