/*
 * Serves a fixed list of page views to a ViewPager. instantiateItem adds the page and returns the
 * view itself as its key, so isViewFromObject can compare by identity. destroyItem removes the
 * same list entry again. The save and restore hooks keep no state.
 */
package com.caldenex.ask.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    //界面列表
    private List<View> views;

    public MyPagerAdapter(List<View> views) {
        super();
        this.views = views;
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

    }

    @Override
    public void finishUpdate(View container) {
    }

    //获取当前窗体界面数
    @Override
    public int getCount() {
        return views.size();
    }

    //初始化position位置的界面
    @Override
    public Object instantiateItem(View container, int position) {

        ((ViewPager) container).addView(views.get(position), 0);
        // A view can have only one parent, so addView throws if this page is still attached.
        // destroyItem must have removed it before the page is instantiated again.
        return views.get(position);
    }

    //判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
