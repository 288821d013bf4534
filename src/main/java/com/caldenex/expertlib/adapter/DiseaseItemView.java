/*
 * A single row of the disease list. It inflates the disease row layout into itself and keeps the
 * title and intro text fields, which DiseaseListAdapter fills through the setters. The intro is
 * shown after a fixed label.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

final class DiseaseItemView extends LinearLayout{
	final DiseaseListAdapter adapter;
	
	private TextView titleView;
	private TextView introView;
	
	public DiseaseItemView(final DiseaseListAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is not attached yet, so getRootView is this view. The row layout becomes its
		// children.
		View view = inflater.inflate(ExpertLayout.diseaseItem, (ViewGroup)this.getRootView(), true);
		titleView = (TextView)view.findViewById(ExpertId.diseaseName);
		introView = (TextView)view.findViewById(ExpertId.diseaseIntro);
	}
	
	public final void setTitle(String title){
		titleView.setText(title);
	}
	
	public final void setIntro(String intro){
		// Puts the fixed label 疾病介绍: before the intro text. The adapter passes that text already
		// trimmed.
		introView.setText("疾病介绍:" + intro);
	}
}
