package com.caldenex.expertlib.activitys;

import static com.caldenex.expertlib.activitys.Ui.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import com.caldenex.expertlib.ExpertId;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest {
	static void show(Activity a, String name) throws Exception {
		idle();
		List<String> t = new ArrayList<>();
		texts(a.getWindow().getDecorView(), t);
		System.out.println("SHOW " + name + " " + a.getClass().getSimpleName() + ": " + String.join(" | ", t));
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(new File("/tmp/fp-expert/shot-" + name + ".png"))) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
	}
	static void texts(View v, List<String> out) {
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
	}
	static void pick(AdapterView<?> v, int p) { v.performItemClick(v.getAdapter().getView(p, null, v), p, v.getAdapter().getItemId(p)); }

	@Test
	public void walk() throws Exception {
		start();
		AskExpertListActivity tab = open(AskExpertListActivity.class, null);
		until(() -> tab.doctorListModel.getCount() > 0);
		show(tab, "tab");
		tab.hospitalButton.performClick();
		until(() -> tab.hospitalList.getAdapter() != null);
		pick(tab.hospitalList, 1);
		until(() -> tab.doctorListModel.getCount() > 0 && tab.doctorListModel.getExpertIntro(0).equals("北京大学第三医院"));
		tab.departmentButton.performClick();
		until(() -> tab.rightList.getCount() > 0);
		show(tab, "deps");
		pick(tab.rightList, 0);
		until(() -> !tab.departmentPopup.isShowing());
		until(() -> tab.doctorListModel.getCount() > 0 && tab.departmentButton.getText().length() > 2);
		show(tab, "narrowed");
		pick(tab.mainList, 0);
		ExpertDetailActivity d = next(tab, ExpertDetailActivity.class);
		until(() -> d.docDetailModel.expert.getName().length() > 0); show(d, "detail");
		d.findViewById(com.caldenex.expertlib.R.id.detail_more_layout).performClick();
		show(next(d, ExpertDetailMoreActivity.class), "more");
		ExpertDetailActivity d1 = open(ExpertDetailActivity.class, new Intent().putExtra("docId", 1L));
		until(() -> d1.docDetailModel.expert.getName().length() > 0);
		d1.findViewById(com.caldenex.expertlib.R.id.consult_record_layout).performClick();
		ConsultRecordActivity rec = next(d1, ConsultRecordActivity.class);
		until(() -> rec.recordData.getSize() > 0); show(rec, "records");
		pick(rec.recordList, 0);
		ConsultdetailActivity conv = next(rec, ConsultdetailActivity.class);
		until(() -> conv.detailList.getAdapter() != null); show(conv, "conversation");
		tab.findViewById(ExpertId.search_button).performClick();
		FindExpertActivity find = next(tab, FindExpertActivity.class);
		find.findViewById(ExpertId.search_type_text).performClick();
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ExpertId.type_disease_layout).performClick();
		find.keywordInput.setText("高血压");
		find.searchButtonView.performClick();
		until(() -> find.diseaseModel != null && find.diseaseModel.getItemCount() > 0); show(find, "illsearch");
		pick(find.resultList, 0);
		ExpertActivity ex = next(find, ExpertActivity.class);
		until(() -> ex.docListModel.getCount() > 0); show(ex, "illexperts");
		ex.getListView().performItemClick(null, 0, 0);
		ExpertDetailActivity d2 = next(ex, ExpertDetailActivity.class);
		until(() -> d2.docDetailModel.expert.getName().length() > 0); show(d2, "illexpert");
		find.findViewById(ExpertId.search_type_text).performClick();
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ExpertId.type_hospital_layout).performClick();
		find.keywordInput.setText("协和");
		find.searchButtonView.performClick();
		until(() -> find.hospitalModel != null && find.hospitalModel.getItemCount() > 0); show(find, "hossearch");
		pick(find.resultList, 0);
		HospitalDetails hd = next(find, HospitalDetails.class); show(hd, "hospital");
		logIn();
		d1.plusButton.performClick();
		ExpertPlusTimeActivity times = next(d1, ExpertPlusTimeActivity.class);
		until(() -> times.timesTask == null); show(times, "slots");
		times.timeList.performItemClick(null, 0, 0);
		PlusAskActivity pa = next(times, PlusAskActivity.class); show(pa, "plusask");
		type(pa, ExpertId.name_edit, "王小明"); type(pa, ExpertId.id_card_edit, "110105198001011238"); type(pa, ExpertId.phone_edit, "13900000001");
		type(pa, ExpertId.address_edit, "北京市海淀"); type(pa, ExpertId.illness_edit, "高血压"); type(pa, ExpertId.condition_edit, "头晕");
		pa.submitButton.performClick();
		com.caldenex.askforman.activity.MyPlusDetailActivity tk = next(pa, com.caldenex.askforman.activity.MyPlusDetailActivity.class);
		until(() -> ((TextView) tk.findViewById(com.caldenex.askforman.R.id.plus_time)).length() > 0); show(tk, "ticket");
		com.caldenex.askforman.activity.MyPlusListActivity ml = open(com.caldenex.askforman.activity.MyPlusListActivity.class, null);
		until(() -> ((AdapterView<?>) ml.findViewById(com.caldenex.askforman.R.id.plus_list)).getAdapter() != null); show(ml, "myplus");
		d1.consultButton.performClick();
		show(next(d1, ConsultAskActivity.class), "consultask");
		SelectCityActivity sc = open(SelectCityActivity.class, null);
		type(sc, ExpertId.search_edit, "hang");
		until(() -> ((AdapterView<?>) sc.findViewById(ExpertId.search_list)).getAdapter().getCount() > 0); show(sc, "citysearch");
		pick(sc.findViewById(ExpertId.search_list), 0);
		System.out.println("CITY " + shadowOf(sc).getResultIntent().getExtras());
	}
}
