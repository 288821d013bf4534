/*
 * Walks the disease-lookup tab. setUp resets the test server, launches the app's launcher intent
 * once, then again to reach the home screen, and opens home tab 3, the body picture. Tests tap
 * regions of the body view, located by reading its private RectF fields by name. They follow each
 * started intent with next and check the symptom, illness, detail and department screens against
 * the server's data, including replies that fail or lack fields. Each screen in a chain must be
 * reached from the activity that started it, since next reads that activity's started intents.
 */
package com.caldenex.askforman.activity;

import static com.caldenex.expertlib.activitys.Ui.pick;
import static com.caldenex.expertlib.activitys.Ui.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.caldenex.askforman.AppStart;
import com.caldenex.askforman.R;
import com.caldenex.ill.data.QuestionPageLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DiseaseLookupTest {
	/**
	 * The screen every test starts from: the body picture, with a department tab beside it.
	 */
	DiseaseInspectionActivity tab;

	@Before
	public void setUp() throws Exception {
		// reset puts the server's data back, so what an earlier test stored cannot change counts
		// here.
		server.Server.start().reset();
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		AppStart.launch(launcher);
		// StartTest.tab chooses tab 3 of the home screen; launching its result gives the
		// DiseaseInspectionActivity.
		tab = (DiseaseInspectionActivity) AppStart.launch(StartTest.tab((HomeTabActivity) AppStart.launch(launcher), 3));
	}

	/**
	 * Polls until the given activity has started another, keeping the intent in a one-element
	 * array because the lambda cannot assign a local. It then builds the target with that intent
	 * and runs it through setup.
	 */
	static <T extends Activity> T next(Activity from, Class<T> c) throws Exception {
		Intent[] i = new Intent[1];
		until(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
		return Robolectric.buildActivity(c, i[0]).setup().get();
	}

	/**
	 * A down and an up at the same point, 50 ms apart. They are sent through dispatchTouchEvent,
	 * so the view's own touch handling decides what was hit.
	 */
	static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Taps the centre of the body view's RectF field with this name. The name must match a
	 * declared field of the view's class, or getDeclaredField throws.
	 */
	void tapBody(String part) throws Exception {
		java.lang.reflect.Field f = tab.bodyView.getClass().getDeclaredField(part);
		f.setAccessible(true);
		RectF r = (RectF) f.get(tab.bodyView);
		tap(tab.bodyView, r.centerX(), r.centerY());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The visible list marks the end of the symptom load.
	 */
	PartSymptomActivity chest() throws Exception {
		tapBody("chestRect");
		PartSymptomActivity part = next(tab, PartSymptomActivity.class);
		until(() -> part.listView.getVisibility() == View.VISIBLE);
		return part;
	}

	@Test
	public void tappingTheChestListsItsSymptomsHotOnesFirst() throws Exception {
		PartSymptomActivity part = chest();
		assertEquals("胸部症状列表", text(part, R.id.titleText));
		List<String> names = new ArrayList<>();
		for (int i = 0; i < part.listView.getCount(); i++) names.add(part.indexDataModel.getName(i));
		// Six rows with two names repeated: the hot symptoms come first, and the same names appear
		// again under their letters. The first section letter is '热', the hot section.
		assertEquals(Arrays.asList("胸痛", "胸闷", "咳嗽", "心悸", "胸闷", "胸痛"), names);
		assertEquals('热', part.indexDataModel.getIndexLetter(0));
	}

	@Test
	@Config(qualifiers = "h200dp")
	public void theSideBarLetterJumpsToThatSection() throws Exception {
		PartSymptomActivity part = chest();
		View bar = part.sideBar;
		bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
		tap(bar, bar.getWidth() / 2f, bar.getHeight() * 1.5f / 24); // letters 热 K X: the second is K
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, part.listView.getFirstVisiblePosition());
		assertEquals("咳嗽", part.indexDataModel.getName(2));
	}

	@Test
	public void theHeadOffersSixFinerPartsThatOpenTheirSymptoms() throws Exception {
		// The head opens a popup of six finer parts instead of a screen. Row 3 of the popup must
		// open the symptom list for part "yan".
		tapBody("headRect");
		ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list);
		assertEquals(6, popup.getAdapter().getCount());
		pick(popup, 3);
		PartSymptomActivity eye = next(tab, PartSymptomActivity.class);
		assertEquals("yan", eye.part);
		until(() -> eye.listView.getVisibility() == View.VISIBLE);
		assertEquals("视力模糊", eye.indexDataModel.getName(1));
	}

	@Test
	@Config(qualifiers = "h800dp") // a view taller than the body image, which then sits lower
	public void anArmTappedBesideTheWaistOpensTheArmsSymptoms() throws Exception {
		// The tap point is 5 units inside the arm's left edge, at the waist's centre height. It
		// must resolve to the arm, "shangzhi", rather than the waist.
		RectF arm = rect("upperLimbRect");
		tap(tab.bodyView, arm.left + 5, rect("waistRect").centerY());
		assertEquals("shangzhi", next(tab, PartSymptomActivity.class).part);
	}

	RectF rect(String part) throws Exception {
		java.lang.reflect.Field f = tab.bodyView.getClass().getDeclaredField(part);
		f.setAccessible(true);
		return (RectF) f.get(tab.bodyView);
	}

	@Test
	public void brokenSymptomAndIllnessRepliesAreNotKeptForTheNextVisit() throws Exception {
		server.Server srv = server.Server.start();
		// A bare "busy" string in place of the symptom reply must end with the back button shown.
		// After reset, the next chest visit must load normally, so the broken reply was not kept.
		// The same is then checked for the illness reply.
		srv.on("/askdoctorclient/partsymptom", r -> "busy");
		tapBody("chestRect");
		PartSymptomActivity broken = next(tab, PartSymptomActivity.class);
		until(() -> broken.backButton.getVisibility() == View.VISIBLE);
		srv.reset();
		srv.on("/askdoctorclient/symptomill", r -> "busy");
		PartSymptomActivity part = chest();
		pick(part.listView, 0);
		IllnessListActivity failed = next(part, IllnessListActivity.class);
		until(() -> failed.backButton.getVisibility() == View.VISIBLE);
		srv.reset();
		pick(part.listView, 0);
		IllnessListActivity ills = next(part, IllnessListActivity.class);
		until(() -> ills.illnessListView.getVisibility() == View.VISIBLE);
	}

	@Test
	public void symptomAndIllnessRepliesWithoutAHotListStillShowTheirLists() throws Exception {
		server.Server srv = server.Server.start();
		// These replies carry only a "list" and no hot list. Both screens must still fill from it.
		srv.on("/askdoctorclient/partsymptom", r -> new JSONObject().put("list", new JSONArray().put(new JSONObject().put("name", "胸痛").put("", "5").put("pinyin_name", "xiongtong"))));
		srv.on("/askdoctorclient/symptomill", r -> new JSONObject().put("list", new JSONArray().put(new JSONObject().put("name", "冠心病").put("", "2").put("pinyin_name", "guanxinbing"))));
		PartSymptomActivity part = chest();
		assertEquals("胸痛", part.indexDataModel.getName(0));
		pick(part.listView, 0);
		IllnessListActivity ills = next(part, IllnessListActivity.class);
		until(() -> ills.illnessListView.getVisibility() == View.VISIBLE);
		assertEquals("冠心病", ills.indexDataModel.getTitle(0));
	}

	@Test
	public void aSymptomListsItsIllnessesAndAnIllnessShowsItsSummaryFoodAndExperts() throws Exception {
		PartSymptomActivity part = chest();
		pick(part.listView, 0);
		IllnessListActivity ills = next(part, IllnessListActivity.class);
		until(() -> ills.illnessListView.getVisibility() == View.VISIBLE);
		assertEquals("胸痛", text(ills, R.id.title_text));
		// The chest's first symptom lists three illnesses, and row 2 is the one opened.
		assertEquals(3, ills.illnessListView.getCount());
		assertEquals("冠心病", ills.indexDataModel.getTitle(2));
		pick(ills.illnessListView, 2);
		IllDetailsActivity ill = next(ills, IllDetailsActivity.class);
		until(() -> ill.illLayout.getVisibility() == View.VISIBLE);
		// The detail screen puts its summary in emptyText. The detail button opens a child screen
		// with the full text, and the food tab fills titleText.
		assertEquals("胸痛、胸闷，活动后加重，休息可缓解。", ill.emptyText.getText().toString());
		ill.findViewById(R.id.detail_button).performClick();
		assertEquals("冠心病是冠状动脉狭窄引起心肌缺血的心脏病。", text(next(ill, IllDetailsChildInfoActivity.class), R.id.content_text));
		ill.findViewById(R.id.food_tab).performClick();
		until(() -> ill.titleText.getText().length() > 0);
		assertEquals("低脂低盐饮食，控制体重。", ill.titleText.getText().toString());
		ill.findViewById(R.id.doctor_tab).performClick();
		until(() -> ill.doctorModel.getCount() > 0);
		assertEquals(View.VISIBLE, ill.listView.getVisibility());
		// The \b word boundaries make only a whole 2 in the first doctor's "ills" array count. For
		// example, 12 or 20 would not match.
		String treats = server.Server.start().find("doctors", "id", ill.doctorModel.getId(0)).getJSONArray("ills").toString();
		assertTrue(treats, treats.matches(".*\\b2\\b.*")); // a doctor of 冠心病
	}

	@Test
	public void theDepartmentTabOpensADepartmentsIllnessesAndTheirQuestions() throws Exception {
		// The second tab button moves the pager to page 1, where the grid holds 7 departments.
		// Department 0 lists two illnesses, and its first question is the server's question 7.
		// Picking that row starts a screen carrying the same title. Switching to illness 1 in the
		// title container must show the no-data view and its header.
		tab.secondTabButton.performClick();
		assertEquals(1, tab.pager.getCurrentItem());
		AdapterView<?> grid = (AdapterView<?>) tab.findViewById(R.id.department_grid);
		assertEquals(7, grid.getAdapter().getCount());
		pick(grid, 0);
		DepartmentIllActivity dept = next(tab, DepartmentIllActivity.class);
		assertEquals("心血管内科", dept.titleText.getText().toString());
		assertEquals(Arrays.asList("高血压", "冠心病"), dept.titleList);
		until(() -> dept.questionDataSource.getCount() > 0);
		assertEquals(server.Server.start().find("questions", "qid", "7").optString("title"), dept.questionDataSource.getTitle(0));
		pick((AdapterView<?>) dept.findViewById(R.id.result_ill_list), 0);
		assertEquals(dept.questionDataSource.getTitle(0), shadowOf(dept).getNextStartedActivity().getStringExtra("questionTitle"));
		AdapterView<?> ills = (AdapterView<?>) ((android.view.ViewGroup) dept.findViewById(R.id.title_container)).getChildAt(0);
		pick(ills, 1);
		assertEquals("冠心病", dept.titleText.getText().toString());
		until(() -> dept.noDataView.getVisibility() == View.VISIBLE);
		assertEquals("未找到相关问题", dept.headerText.getText().toString());
	}

	@Test
	public void aDepartmentQuestionPageThatFailedIsAskedForAgain() throws Exception {
		// The page-retry rule is checked on QuestionPageLoader directly, with the handler reading
		// "pagenum". reloadPage gets page 1. The first loadNextPage asks for page 2, fails and
		// returns null. The second asks for page 2 again and succeeds, giving [1, 2, 2].
		List<Integer> asked = new ArrayList<>();
		server.Server.start().on("Newillclub", r -> {
			asked.add(r.i("pagenum", 1));
			if (asked.size() == 2) throw new server.Server.Fail(1, "busy");
			return new JSONObject().put("total", 3).put("pagenum", r.i("pagenum", 1)).put("list", new JSONArray());
		});
		QuestionPageLoader questions = new QuestionPageLoader(tab, 1);
		assertNotNull(questions.reloadPage());
		assertNull(questions.loadNextPage());
		assertNotNull(questions.loadNextPage());
		assertEquals(Arrays.asList(1, 2, 2), asked);
	}

	@Test
	public void aPartWithoutSymptomsAndAnUnknownIllnessShowTheirEmptyAndRetryViews() throws Exception {
		// Both screens are built directly from extras. Part "kou" has no symptoms, so the footer
		// view must show. Illness 99 is unknown, so the intro layout must show.
		PartSymptomActivity mouth = Robolectric.buildActivity(PartSymptomActivity.class,
				new Intent().putExtra("title", "口").putExtra("part", "kou")).setup().get();
		until(() -> mouth.footerView.getVisibility() == View.VISIBLE);
		IllDetailsActivity ill = Robolectric.buildActivity(IllDetailsActivity.class,
				new Intent().putExtra("title", "?").putExtra("jid", "99").putExtra("eid", "99")).setup().get();
		until(() -> ill.introLayout.getVisibility() == View.VISIBLE);
	}
}
