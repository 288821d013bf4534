package com.caldenex.askforman.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.caldenex.ask.adapter.DiseaseListAdapter;
import com.caldenex.ask.adapter.DoctorListAdapter;
import com.caldenex.doc.expert.ExpertSearchAlt;
import com.caldenex.doc.expert.ExpertSearchList;
import com.caldenex.expertlib.adapter.ClinicListAdapter;
import com.caldenex.expertlib.doc.data.PagedRecordList;

/**
 * Highlights the selected tab, slides the indicator, and starts a fresh load on a page whose
 * loaded flag is false.
 */
public class SearchListActivity$MyOnPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final SearchListActivity activity;
  int step;
  int doubleStep;

  public SearchListActivity$MyOnPageChangeListener(SearchListActivity paramSearchListActivity)
  {
    this.activity = paramSearchListActivity;
    // Distance between tab centres, which is one quarter of the screen: with a 30 px offset and a
    // 60 px bitmap, 30 * 2 + 60 = 120 px.
    this.step = (this.activity.indicatorOffset * 2 + this.activity.indicatorWidth);
    this.doubleStep = (2 * this.step);
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      if (!this.activity.firstPageLoaded)
        this.activity.performSearch();
      this.activity.tab1.setTextColor(Color.parseColor("#3BB9F4"));
      this.activity.tab2.setTextColor(Color.parseColor("#000000"));
      this.activity.tab3.setTextColor(Color.parseColor("#000000"));
      this.activity.tab4.setTextColor(Color.parseColor("#000000"));
      break;
    case 1:
      if (!this.activity.doctorPageLoaded)
      {
        // 0 and 8 are View.VISIBLE and View.GONE.
        this.activity.doctorLoading.setVisibility(0);
        this.activity.doctorList.setVisibility(8);
        // A new source and adapter drop the previous word's rows before the load starts.
        this.activity.doctorSearch = new ExpertSearchAlt(this.activity);
        this.activity.diseaseAdapter = new DiseaseListAdapter(this.activity, this.activity.doctorSearch);
        this.activity.diseaseAdapter.setDataSource(this.activity.doctorSearch);
        this.activity.doctorList.setAdapter(this.activity.diseaseAdapter);
        new DoctorSearchTask(this.activity, (byte) 0).execute(new String[] { "" });
      }
      this.activity.tab1.setTextColor(Color.parseColor("#000000"));
      this.activity.tab2.setTextColor(Color.parseColor("#3BB9F4"));
      this.activity.tab3.setTextColor(Color.parseColor("#000000"));
      this.activity.tab4.setTextColor(Color.parseColor("#000000"));
      break;
    case 2:
      if (!this.activity.expertPageLoaded)
      {
        this.activity.expertLoading.setVisibility(0);
        this.activity.expertList.setVisibility(8);
        this.activity.expertSearch = new ExpertSearchList(this.activity);
        this.activity.doctorAdapter = new DoctorListAdapter(this.activity, this.activity.expertSearch);
        this.activity.doctorAdapter.setDoctorSource(this.activity.expertSearch);
        this.activity.expertList.setAdapter(this.activity.doctorAdapter);
        new ExpertListLoadTask(this.activity, (byte) 0).execute(new String[] { "" });
      }
      this.activity.tab1.setTextColor(Color.parseColor("#000000"));
      this.activity.tab2.setTextColor(Color.parseColor("#000000"));
      this.activity.tab3.setTextColor(Color.parseColor("#3BB9F4"));
      this.activity.tab4.setTextColor(Color.parseColor("#000000"));
      break;
    case 3:
      if (!this.activity.clinicPageLoaded)
      {
        this.activity.clinicLoading.setVisibility(0);
        this.activity.clinicList.setVisibility(8);
        this.activity.clinicSearch = new PagedRecordList(this.activity);
        this.activity.clinicAdapter = new ClinicListAdapter(this.activity, this.activity.clinicSearch);
        this.activity.clinicAdapter.setData(this.activity.clinicSearch);
        this.activity.clinicList.setAdapter(this.activity.clinicAdapter);
        new HospitalListLoadTask(this.activity, (byte) 0).execute(new String[] { "" });
      }
      this.activity.tab1.setTextColor(Color.parseColor("#000000"));
      this.activity.tab2.setTextColor(Color.parseColor("#000000"));
      this.activity.tab3.setTextColor(Color.parseColor("#000000"));
      this.activity.tab4.setTextColor(Color.parseColor("#3BB9F4"));
      break;
    default:
      break;
    }
    // Built from the old currentPage, so currentPage must be updated only afterwards. With a 120
    // px step, going from page 0 to page 3 slides from 0 to 360 px.
    Animation localAnimation = new TranslateAnimation(this.step * this.activity.currentPage, this.step * paramInt, 0.0F, 0.0F);
    this.activity.currentPage = paramInt;
    // 图片停在动画结束位置
    localAnimation.setFillAfter(true);
    localAnimation.setDuration(300L);
    this.activity.indicator.startAnimation(localAnimation);
  }
}
