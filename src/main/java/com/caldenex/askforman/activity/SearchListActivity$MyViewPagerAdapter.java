package com.caldenex.askforman.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages are a fixed list of prebuilt views that are reused, never recreated.
 */
public class SearchListActivity$MyViewPagerAdapter extends PagerAdapter
{
  final SearchListActivity activity;
  private List<View> pages;

  public SearchListActivity$MyViewPagerAdapter(SearchListActivity paramActivity, List<View> paramList)
  {
    this.activity = paramActivity;
    this.pages = paramList;
  }

  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramViewGroup.removeView((View)this.pages.get(paramInt));
  }

  @Override
  public int getCount()
  {
    return this.pages.size();
  }

  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    // The page view itself is returned as the key, so isViewFromObject can compare by identity.
    paramViewGroup.addView((View)this.pages.get(paramInt), 0);
    return this.pages.get(paramInt);
  }

  @Override
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
