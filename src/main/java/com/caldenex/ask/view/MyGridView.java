/*
 * Grid view that measures itself tall enough for all of its rows instead of scrolling them.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/*自定义GridView，测量时展开显示全部条目*/
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context) {
		super(context);
	}

	/**
	 * Replaces the height spec with AT_MOST and a huge size, so the grid reports its full content
	 * height. The shift by 2 keeps the size within the 30 bits a MeasureSpec leaves beside its
	 * mode bits.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 自定义测量规则
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
