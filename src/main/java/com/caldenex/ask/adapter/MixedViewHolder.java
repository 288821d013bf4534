/*
 * Holds the views of one cached MixedListAdapter row. Only the ask fields or only the news fields
 * are filled, depending on the mode when the row was built, and the others stay null.
 */
package com.caldenex.ask.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**列表条目视图持有者，参照ViewHolder设计模式
 * 
 *
 */
final class MixedViewHolder {
	
	final MixedListAdapter adapter;

	//通用
	View rootView;
	
    //咨询
    View askLayout;
    TextView askTitle;
    TextView askTime;
    
    //新闻
    View newsLayout;
    TextView newsTitle;
    TextView newsDate;
    TextView newsSourceView;
    ImageView newsImage;
    
    MixedViewHolder(MixedListAdapter adapter) {
    	this.adapter = adapter;
    }
}
