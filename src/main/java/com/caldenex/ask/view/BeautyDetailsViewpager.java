package com.caldenex.ask.view;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class BeautyDetailsViewpager extends ViewPager {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    protected BeautyDetailsViewpager() {
        super(null);
    }
}
