/*
 * A ViewPager that never intercepts touch events from its children, so a gesture that starts on a
 * child that handles touches stays with that child instead of becoming a page swipe.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BeautyDetailsViewpager extends ViewPager {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    protected BeautyDetailsViewpager() {
        super(null);
    }

    public BeautyDetailsViewpager(Context context) {
        super(context);
    }

    public BeautyDetailsViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
