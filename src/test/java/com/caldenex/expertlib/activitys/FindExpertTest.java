/*
 * Drives the expert-finding screens under Robolectric against the stub server and checks what each
 * filter, page and search leaves in the activity's models. Every test starts from an
 * AskExpertListActivity whose first expert page has already arrived. Tests that swap a server
 * route call reset() before opening a second activity, and that activity must then load normally.
 * This shows a failed reply was not kept.
 */
package com.caldenex.expertlib.activitys;

import static com.caldenex.expertlib.activitys.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import com.caldenex.expertlib.ColorRes;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.doc.data.ExpertListLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindExpertTest {
	/**
	 * Reassigned in setUp, so each test works on a fresh activity.
	 */
	AskExpertListActivity tab;

	@Before
	public void setUp() throws Exception {
		start();
		tab = open(AskExpertListActivity.class, null);
		// Tests that assert 20 rows rely on this first page having loaded.
		until(() -> tab.doctorListModel.getCount() > 0);
	}

	/**
	 * Gathers getExpertIntro of every current row; the assertions compare these values with
	 * hospital names.
	 */
	List<String> hospitals() {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < tab.doctorListModel.getCount(); i++) out.add(tab.doctorListModel.getExpertIntro(i));
		return out;
	}

	@Test
	public void choosingACityListsThatCitysExpertsOnlyAndARowOpensTheExpert() throws Exception {
		tab.findViewById(ExpertId.city_button).performClick();
		SelectCityActivity cities = next(tab, SelectCityActivity.class);
		pick(cities.findViewById(ExpertId.city_grid), 2);
		assertEquals("广州", shadowOf(cities).getResultIntent().getStringExtra("city"));
		// The test passes the picked city's result intent back to the list itself, with request
		// code 2.
		tab.onActivityResult(2, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		until(() -> hospitals().size() == 2);
		// The assertion message is the row's own value, so a failure shows which hospital slipped
		// through.
		for (String h : hospitals()) assertTrue(h, h.equals("中山大学附属第一医院") || h.equals("广东省人民医院"));
		pick(tab.mainList, 0);
		ExpertDetailActivity detail = next(tab, ExpertDetailActivity.class);
		assertEquals(tab.doctorListModel.getExpertId(0), detail.docId);
	}

	@Test
	public void everyHotCityCanBePickedAndComesBackWithItsProvince() throws Exception {
		String[] provinces = {"北京市", "上海市", "广东省", "广东省", "湖北省", "江苏省", "浙江省", "陕西省", "河南省", "四川省", "辽宁省", "天津市",
				"江苏省", "江苏省", "重庆市", "广东省", "黑龙江省", "湖南省", "福建省", "河北省", "江苏省", "山东省", "辽宁省", "广东省", "福建省",
				"江西省", "山西省", "吉林省", "安徽省", "上海市", "山东省", "广东省", "云南省", "广西壮族自治区"};
		for (int i = 0; i < provinces.length; i++) {
			// Each round opens a new SelectCityActivity before picking the next cell.
			tab.findViewById(ExpertId.city_button).performClick();
			SelectCityActivity cities = next(tab, SelectCityActivity.class);
			AdapterView<?> grid = cities.findViewById(ExpertId.city_grid);
			assertEquals(provinces.length, grid.getCount());
			pick(grid, i);
			// The message is the cell's own item, so a failure names the city.
			assertEquals((String) grid.getAdapter().getItem(i), provinces[i], shadowOf(cities).getResultIntent().getStringExtra("province"));
		}
	}

	@Test
	public void choosingAHospitalThenADepartmentNarrowsTheList() throws Exception {
		assertEquals(20, tab.doctorListModel.getCount());
		tab.hospitalButton.performClick();
		until(() -> tab.hospitalList.getAdapter() != null);
		assertEquals("北京协和医院", tab.hospitalNames.get(0));
		pick(tab.hospitalList, 0);
		until(() -> hospitals().size() == 6);
		assertFalse(tab.hospitalPopup.isShowing());
		tab.departmentButton.performClick();
		until(() -> tab.departmentData.getDepartmentCount() > 0 && tab.rightList.getCount() > 0);
		assertEquals("心血管内科", tab.departmentData.getSubDepartmentName(0, 0));
		// getView with no view to reuse builds the row as first displayed, so the first group must
		// be highlighted before any click.
		View firstGroup = tab.leftList.getAdapter().getView(0, null, tab.leftList); // the row as first shown
		assertEquals(tab.getResources().getColor(ColorRes.selectedBackground), ((ColorDrawable) firstGroup.getBackground()).getColor());
		pick(tab.rightList, 0);
		until(() -> hospitals().size() == 2);
		assertEquals("心血管内科", tab.departmentButton.getText().toString());
		for (int i = 0; i < 2; i++) assertEquals("心血管内科", tab.doctorListModel.getPlusRequire(i));
	}

	@Test
	public void aBrokenDepartmentReplyIsNotKeptForTheNextVisit() throws Exception {
		// The handler's string becomes the envelope's data with code 0, so the reply succeeds but
		// has the wrong shape.
		server.Server.start().on("Get_hosdepart", r -> "busy");
		openDepartments(tab);
		until(() -> tab.getString(StringRes.loadFailed).equals(ShadowToast.getTextOfLatestToast()));
		// reset() restores the seed routes, so the second activity must load the departments
		// itself.
		server.Server.start().reset();
		AskExpertListActivity again = open(AskExpertListActivity.class, null);
		openDepartments(again);
		until(() -> again.departmentData.getDepartmentCount() > 0);
	}

	@Test
	public void aBrokenExpertListReplyIsNotKeptForTheNextVisit() throws Exception {
		AtomicBoolean asked = new AtomicBoolean();
		server.Server.start().on("Get_hosdoctor", r -> { asked.set(true); return "busy"; });
		pickHospital(tab, 0);
		until(() -> asked.get() && tab.loadingView.getVisibility() == View.GONE);
		server.Server.start().reset();
		AskExpertListActivity again = open(AskExpertListActivity.class, null);
		pickHospital(again, 0);
		until(() -> again.doctorListModel.getCount() == 6);
	}

	static void openDepartments(AskExpertListActivity a) throws Exception {
		pickHospital(a, 1);
		a.departmentButton.performClick();
	}

	static void pickHospital(AskExpertListActivity a, int position) throws Exception {
		a.hospitalButton.performClick();
		until(() -> a.hospitalList.getAdapter() != null);
		pick(a.hospitalList, position);
	}

	@Test
	public void theNextPageAppends() throws Exception {
		String first = tab.doctorListModel.getTeach(0);
		assertEquals(20, tab.doctorListModel.getCount());
		tab.loadMoreButton.performClick();
		until(() -> tab.doctorListModel.getCount() == 24);
		assertEquals(first, tab.doctorListModel.getTeach(0));
		assertTrue(tab.doctorListModel.isLastPage());
	}

	@Test
	public void anIllnessExpertPageThatFailedIsAskedForAgain() throws Exception {
		List<Integer> asked = new ArrayList<>();
		server.Server.start().on("Search_ill_askdoctor", r -> {
			asked.add(r.i("PageNum", 1));
			// Only the second request fails, so pages arrive as 1, then a failure, then 1 of the 3
			// pages again only if the loader restarted.
			if (asked.size() == 2) throw new server.Server.Fail(1, "busy");
			return new JSONObject().put("total", 3).put("pagenum", r.i("PageNum", 1)).put("list", new JSONArray());
		});
		ExpertListLoader experts = new ExpertListLoader(tab);
		assertTrue(experts.parseList(experts.loadFirstPage("2")));
		// Page 2 fails and gives null; the next call must ask for page 2 again, hence [1, 2, 2]
		// and not [1, 2, 3].
		assertNull(experts.loadNextPage());
		assertNotNull(experts.loadNextPage());
		assertEquals(Arrays.asList(1, 2, 2), asked);
	}

	@Test
	public void aDoctorNameSearchFindsThatDoctorAndAnEmptyKeywordIsRefused() throws Exception {
		tab.findViewById(ExpertId.search_button).performClick();
		FindExpertActivity find = next(tab, FindExpertActivity.class);
		find.searchButtonView.performClick();
		// An empty keyword only shows a toast, so doctorModel stays null.
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertNull(find.doctorModel);
		find.keywordInput.setText("张建国");
		find.searchButtonView.performClick();
		until(() -> find.doctorModel.getCount() == 1);
		assertEquals("张建国", find.doctorModel.getTeach(0));
		assertEquals("北京协和医院", find.doctorModel.getExpertIntro(0));
	}
}
