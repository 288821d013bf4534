/*
 * Books, views and cancels appointment slots with an expert. setUp starts the server and logs in
 * through Ui helpers. slots opens expert 1 and follows its plus button to the time list. form
 * picks the first slot and fills the booking form. Tests submit the form and read results both on
 * screen and in the server's "plus" list. Slot counts taken through slots show that a booking uses
 * a slot and a cancellation frees it.
 */
package com.caldenex.expertlib.activitys;

import static com.caldenex.expertlib.activitys.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.caldenex.askforman.R;
import com.caldenex.askforman.activity.MyPlusDetailActivity;
import com.caldenex.askforman.activity.MyPlusListActivity;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.StringRes;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
	/**
	 * The test server, where bookings land in its "plus" list.
	 */
	server.Server srv;

	@Before
	public void setUp() throws Exception {
		srv = start();
		logIn();
	}

	ExpertPlusTimeActivity slots() throws Exception {
		ExpertDetailActivity detail = open(ExpertDetailActivity.class, new Intent().putExtra("docId", 1L));
		until(() -> text(detail, com.caldenex.expertlib.R.id.header_title).length() > 0); // set with the buttons once the load ends
		detail.plusButton.performClick();
		ExpertPlusTimeActivity times = next(detail, ExpertPlusTimeActivity.class);
		// A null timesTask marks the end of the slot load.
		until(() -> times.timesTask == null);
		return times;
	}

	/**
	 * Only the name and ID number vary between tests; the other fields are always filled, so a
	 * refusal can come only from those two.
	 */
	PlusAskActivity form(String name, String idCard) throws Exception {
		ExpertPlusTimeActivity times = slots();
		times.timeList.performItemClick(null, 0, 0);
		PlusAskActivity ask = next(times, PlusAskActivity.class);
		ask.nameEdit.setText(name);
		ask.idCardEdit.setText(idCard);
		ask.phoneEdit.setText("13900000001");
		ask.addressEdit.setText("北京市海淀");
		ask.illnessEdit.setText("高血压");
		ask.conditionEdit.setText("头晕两周");
		return ask;
	}

	/**
	 * Submits the form and returns the message of the latest dialog, which must be an AlertDialog.
	 */
	static String refusal(PlusAskActivity ask) {
		ask.submitButton.performClick();
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aWrongIdCardCheckDigitOrBirthDateAndAnEmptyNameAreRefused() throws Exception {
		// The 18th character of the ID number is a check over the first 17. Since ...1238 is
		// accepted later, ...1239 differs only in that check and must be refused. The second
		// number has a valid check, but its birth digits 19800230 are not a real date. With a
		// valid ID, an empty name gets its own message. None of these may reach the server.
		PlusAskActivity ask = form("王小明", "110105198001011239");
		assertEquals(ask.getString(StringRes.id_card_invalid_message), refusal(ask));
		ask.idCardEdit.setText("110105198002301237"); // right check character, no 30 February
		assertEquals(ask.getString(StringRes.id_card_invalid_message), refusal(ask));
		ask.nameEdit.setText("");
		ask.idCardEdit.setText("110105198001011238");
		assertEquals(ask.getString(StringRes.name_empty_message), refusal(ask));
		assertEquals(0, srv.list("plus").length());
	}

	@Test
	public void theAlbumButtonOpensTheGallery() throws Exception {
		PlusAskActivity ask = form("王小明", "110105198001011238");
		ask.findViewById(ExpertId.add_photo_view).performClick();
		ask.photoChoiceView.findViewById(ExpertId.album_button).performClick();
		assertEquals(Intent.ACTION_PICK, shadowOf(ask).getNextStartedActivity().getAction());
	}

	@Test
	public void bookingAFreeSlotShowsItsTicketAndItIsListedInMyAppointments() throws Exception {
		PlusAskActivity ask = form("王小明", "110105198001011238");
		ask.submitButton.performClick();
		MyPlusDetailActivity ticket = next(ask, MyPlusDetailActivity.class);
		until(() -> text(ticket, R.id.plus_detail_title).length() > 0);
		assertEquals("张建国 主任医师", text(ticket, R.id.plus_detail_title));
		assertEquals("2031-03-03 上午", text(ticket, R.id.plus_time));
		// The server's booking carries sex and birthday taken from the ID number. The birthday
		// comes from digits 7 to 14, 19800101, giving "1980-01-01". Afterwards the expert shows 2
		// free slots; the cancel test gets 3 back.
		JSONObject booked = srv.find("plus", "id", "1");
		assertEquals("0", booked.getString("sex"));
		assertEquals("1980-01-01", booked.getString("birthday"));
		assertEquals(2, slots().docModel.size());
		MyPlusListActivity mine = open(MyPlusListActivity.class, null);
		ListView list = mine.findViewById(R.id.plus_list);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		list.performItemClick(null, 1, 0);
		next(mine, MyPlusDetailActivity.class);
	}

	@Test
	public void aTicketOfAnotherTypeOpensFromTheCacheWithoutASpinner() throws Exception {
		// The reply's type differs from a booking's. The first open fetches and caches it, and the
		// second must show the title at once without the loading layout.
		srv.on("Get_plusdetail", r -> new JSONObject().put("type", "预约").put("title", "张建国 主任医师"));
		MyPlusDetailActivity first = open(MyPlusDetailActivity.class, new Intent().putExtra("plusId", "1"));
		until(() -> text(first, R.id.plus_detail_title).length() > 0);
		MyPlusDetailActivity cached = open(MyPlusDetailActivity.class, new Intent().putExtra("plusId", "1"));
		assertEquals("张建国 主任医师", text(cached, R.id.plus_detail_title));
		assertNotEquals(View.VISIBLE, cached.findViewById(R.id.loadingLayout).getVisibility());
	}

	@Test
	public void cancellingAnAppointmentFreesItsSlot() throws Exception {
		PlusAskActivity ask = form("王小明", "110105198001011238");
		ask.submitButton.performClick();
		MyPlusDetailActivity ticket = next(ask, MyPlusDetailActivity.class);
		until(() -> ticket.findViewById(R.id.report).isShown());
		// The report button asks for confirmation, and the negative button is the one that
		// cancels. idle runs the queued work before the screen finishes. The server's entry then
		// has state 0, and the slot count is back to 3.
		ticket.findViewById(R.id.report).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		until(ticket::isFinishing);
		assertEquals(0, srv.find("plus", "id", "1").getInt("state"));
		assertEquals(3, slots().docModel.size());
	}

	@Test
	public void myAppointmentsShowFromTheCacheOffline() throws Exception {
		form("王小明", "110105198001011238").submitButton.performClick();
		until(() -> srv.list("plus").length() == 1);
		ListView online = open(MyPlusListActivity.class, null).findViewById(R.id.plus_list);
		until(() -> online.getAdapter() != null && online.getAdapter().getCount() > 1);
		// The list is loaded once online so it is cached. With the network then removed, a new
		// list must still show entries and no retry view.
		shadowOf((ConnectivityManager) online.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MyPlusListActivity offline = open(MyPlusListActivity.class, null);
		ListView list = offline.findViewById(R.id.plus_list);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		assertFalse(offline.findViewById(R.id.pl_retry).isShown());
	}
}
