/*
 * Holds one search_disease_item row with a title line and an introduction line. DiseaseListAdapter
 * creates it once per recycled slot and then refreshes both texts through the setters.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

final class DiseaseItemView extends LinearLayout {
	private TextView titleView;
	private TextView introView;
	
	final DiseaseListAdapter owner;

	public DiseaseItemView(DiseaseListAdapter owner, Context context) {
		super(context);
		
		this.owner = owner;

		LayoutInflater currentInflater = 
				(LayoutInflater)context.getSystemService("layout_inflater");
	    // With no parent yet, getRootView returns this view, so the inflated layout becomes its
	    // child.
	    View view = currentInflater.inflate(R.layout.search_disease_item,
	    		   (ViewGroup)(this.getRootView()), true);
        titleView = (TextView) view.findViewById(R.id.disease_title);
        introView = (TextView) view.findViewById(R.id.disease_info);
	}
	
	public void setTitle(String title) {
		this.titleView.setText(title);
	}
	
	public void setIntro(String intro) {
		// The intro is shown after the fixed "疾病介绍:" label.
		this.introView.setText("疾病介绍:" + intro);
	}
}
