/*
 * A single row of the clinic list. It inflates the clinic row layout into itself and keeps three
 * text fields, which ClinicListAdapter fills for each position through the setters. The address is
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

final class ClinicItemView extends LinearLayout{
	final ClinicListAdapter adapter;
	
	private TextView nameView;
	private TextView detailView;
	
	private TextView addressView;
	
	public ClinicItemView(final ClinicListAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is not yet attached, so getRootView returns this view itself. Inflating with
		// attach set to true makes the layout's children children of this LinearLayout, and the
		// lookups below search that tree.
		View view = inflater.inflate(ExpertLayout.clinicItem, (ViewGroup)this.getRootView(), true);
		nameView = (TextView)view.findViewById(ExpertId.clinicName);
		detailView = (TextView)view.findViewById(ExpertId.clinicDetail);
		addressView = (TextView)view.findViewById(ExpertId.clinicAddress);
	}
	
	public final void setName(String name){
		nameView.setText(name);
	}
	
	public final void setDetail(String detail){
		detailView.setText(detail);
	}
	
	public final void setAddress(String address){
		// Puts the fixed label 地址: before the address. The adapter passes the address already
		// trimmed.
		addressView.setText("地址:" + address);
	}
}
