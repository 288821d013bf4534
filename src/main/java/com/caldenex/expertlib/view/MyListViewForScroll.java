/*
 * A ListView that measures all its rows at full height: onMeasure always replaces the height spec
 * with an AT_MOST bound far larger than any screen.
 */
package com.caldenex.expertlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListViewForScroll extends ListView {
	

	public MyListViewForScroll(Context context) {
		super(context);
	}
	
	public MyListViewForScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyListViewForScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public void onMeasure(int widthSpecs, int heightSpecs) {
		// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		// bits.
		heightSpecs = MeasureSpec.makeMeasureSpec(
		        Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		super.onMeasure(widthSpecs, heightSpecs);
		
	}



}
