/*
 * Tests the consultation path from the detail screen of expert 1. It covers the profile and its
 * weekly table, the question form behind the consult button, form checks and the login detour, a
 * full submission with a gallery photo, and the records screen. setUp opens the detail screen and
 * waits for its load. fill completes the form, including the date picker and the city picker, and
 * refusal submits the form and returns the latest dialog's message. Only the tests that need a
 * user call logIn; the first test relies on starting logged out.
 */
package com.caldenex.expertlib.activitys;

import static com.caldenex.expertlib.activitys.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.caldenex.askforman.activity.AskSucceedActivity;
import com.caldenex.askforman.activity.LoginActivity;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.StringRes;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsultExpertTest {
	server.Server srv;
	ExpertDetailActivity detail;

	@Before
	public void setUp() throws Exception {
		srv = start();
		detail = open(ExpertDetailActivity.class, new Intent().putExtra("docId", 1L));
		until(() -> text(detail, com.caldenex.expertlib.R.id.header_title).length() > 0); // set with the buttons once the load ends
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void anExpertsProfileShowsNameHospitalAndSchedule() {
		assertEquals("张建国医生", text(detail, com.caldenex.expertlib.R.id.header_title));
		assertTrue(text(detail, com.caldenex.expertlib.R.id.hospital_text).startsWith("北京协和医院"));
		// Row 1, named monday here, shows 专家 in column 1, while row 0 holds the 上午 heading in the
		// same column.
		TableRow monday = (TableRow) ((TableLayout) detail.infoTable).getChildAt(1);
		assertEquals("专家", ((TextView) monday.getChildAt(1)).getText().toString());
		assertEquals("上午", ((TextView) ((TableRow) detail.infoTable.getChildAt(0)).getChildAt(1)).getText().toString());
	}

	ConsultAskActivity fill(String question, String phone) throws Exception {
		detail.consultButton.performClick();
		ConsultAskActivity ask = next(detail, ConsultAskActivity.class);
		ask.illNameEdit.setText("高血压");
		ask.questionEdit.setText(question);
		ask.phoneEdit.setText(phone);
		// Accepting the date picker as it opens keeps its preset date, which is enough to fill the
		// birthday.
		ask.birthDayRow.performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ask.addressRow.performClick();
		CityPickerDialog cities = (CityPickerDialog) ShadowDialog.getLatestDialog();
		// Clicks child 0 of group 1 in the city list, which sets the province asserted below.
		cities.onChildClick(cities.listView, null, 1, 0, 0);
		// The pick takes effect through main-looper work, so the looper is idled before province
		// is read.
		idle();
		assertEquals("上海市", ask.province);
		return ask;
	}

	static String refusal(ConsultAskActivity ask) {
		ask.submitButton.performClick();
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void anEmptyQuestionOrAWrongPhoneIsRefusedAndALoggedOutUserLogsInFirst() throws Exception {
		ConsultAskActivity ask = fill("", "13900000001");
		// An empty question gets the too-short message, so emptiness is handled as a length check.
		assertEquals(ask.getString(StringRes.questionTooShort), refusal(ask));
		ask.questionEdit.setText("最近经常头晕，血压偏高");
		// A seven-digit phone number is refused even with a valid question.
		ask.phoneEdit.setText("1390000");
		assertEquals(ask.getString(StringRes.phoneNumInvalid), refusal(ask));
		ask.phoneEdit.setText("13900000001");
		// A valid form sent while logged out starts LoginActivity instead of submitting. After
		// logIn, the same screen's submit goes through.
		ask.submitButton.performClick();
		started(ask, LoginActivity.class);
		logIn();
		ask.submitButton.performClick();
		started(ask, AskSucceedActivity.class);
	}

	@Test
	public void aCompleteConsultationWithAPhotoIsStoredAndShownInTheRecords() throws Exception {
		logIn();
		ConsultAskActivity ask = fill("吃了降压药还是头晕怎么办", "13900000001");
		// The folder of image1Path is created before the picker result is handled.
		new File(ConsultAskActivity.image1Path).getParentFile().mkdirs();
		ask.findViewById(ExpertId.pickPhoto).performClick();
		ask.photoPickerView.findViewById(ExpertId.galleryButton).performClick();
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		// Writes a real 40 by 30 JPEG so the picked file can be decoded. The next test leaves its
		// file absent.
		try (FileOutputStream out = new FileOutputStream(photo)) { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out); }
		// Hands the just-started gallery intent back as a successful result carrying the file's
		// URI, as a gallery app would.
		shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(1, ask.selectedPhotoPaths.size());
		ask.submitButton.performClick();
		started(ask, AskSucceedActivity.class);
		JSONObject stored = srv.find("consults", "title", "吃了降压药还是头晕怎么办");
		assertEquals("1001", stored.getString("uid"));
		assertEquals("上海市", stored.getString("province"));
		// The stored pictures field holds the upload location on the server, not the local path.
		assertTrue(stored.getString("pictures").startsWith("http://api.example/upload/"));
		detail.findViewById(com.caldenex.expertlib.R.id.consult_record_layout).performClick();
		ConsultRecordActivity records = next(detail, ConsultRecordActivity.class);
		// Three records are expected, with the new question listed first.
		until(() -> records.recordData.getSize() == 3);
		assertEquals("吃了降压药还是头晕怎么办", records.recordData.getTitle(0));
	}

	@Test
	public void aGalleryPictureThatCannotBeReadAddsNoPhoto() throws Exception {
		ConsultAskActivity ask = fill("吃了降压药还是头晕怎么办", "13900000001");
		new File(ConsultAskActivity.image1Path).getParentFile().mkdirs();
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "removed.jpg"); // gone from the card
		ask.findViewById(ExpertId.pickPhoto).performClick();
		ask.photoPickerView.findViewById(ExpertId.galleryButton).performClick();
		shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// A result pointing at a missing file leaves selectedPhotoPaths empty and raises no error.
		assertTrue(ask.selectedPhotoPaths.isEmpty());
	}
}
