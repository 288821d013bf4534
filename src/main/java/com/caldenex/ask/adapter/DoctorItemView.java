/*
 * Row view for one doctor in the expert search list, inflated from expert_search_level2_items.
 * DoctorListAdapter creates it once per recycled slot. On every use it then sets the name, title,
 * hospital, department, specialty, booking badge and photo through the setters. The photo goes
 * through the adapter's shared loader, options and fade-in listener.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

final class DoctorItemView extends LinearLayout {
	private TextView nameView;
	private TextView titleView;
	private TextView hospitalView;
	private TextView departmentView;
	private TextView specialtyView;
	private TextView bookingView;
	private ImageView imageView;
	private TextView hiddenView;
	
	final DoctorListAdapter adapter;

	public DoctorItemView(DoctorListAdapter adapter, Context context) {
		super(context);
		
		this.adapter = adapter;

		LayoutInflater currentInflater = 
				(LayoutInflater)context.getSystemService("layout_inflater");
	    // With no parent yet, getRootView returns this view, so the layout is attached as its
	    // child.
	    View view = currentInflater.inflate(R.layout.expert_search_level2_items,
	    		   (ViewGroup)(this.getRootView()), true);
        nameView = (TextView) view.findViewById(R.id.doc_name);
        titleView = (TextView) view.findViewById(R.id.title);
        hospitalView = (TextView) view.findViewById(R.id.hospital);
        departmentView = (TextView) view.findViewById(R.id.department);
        specialtyView = (TextView) view.findViewById(R.id.specialty);
        bookingView = (TextView) view.findViewById(R.id.day_plan_icon);
        imageView = (ImageView) view.findViewById(R.id.doc_image);
        hiddenView = (TextView) view.findViewById(R.id.doc_id);
        // The doc_id field stays in the layout but never takes up space.
        hiddenView.setVisibility(View.GONE);
	}

	public void loadImage(String url) {
		adapter.imageLoader.displayImage(url, imageView, adapter.options, adapter.imageListener);
	}
	
	public void setBookable(boolean bookable) {
		if (bookable == true) {
			this.bookingView.setVisibility(View.VISIBLE);
			this.bookingView.setText("可预约");
		}
		else {
			// INVISIBLE keeps the badge's space, so rows line up whether or not booking is
			// offered.
			this.bookingView.setVisibility(View.INVISIBLE);
		}
	}
	
	public void setName(String name) {
		this.nameView.setText(name);
	}
	
	public void setTitle(String title) {
		this.titleView.setText(title);
	}
	
	public void setHospital(String hos) {
		this.hospitalView.setText(hos);
	}
	
	public void setDepartment(String dep) {
		this.departmentView.setText(dep);
	}
	
	public void setSpecialty(String specialty) {
		// An empty specialty hides the line with GONE, which removes its space, but the label text
		// is still set. Because the adapter trims first, a value of only spaces is hidden too. A
		// null value throws on equals.
		if (specialty.equals("")) {
			this.specialtyView.setVisibility(View.GONE);
		}	
		else {
			this.specialtyView.setVisibility(View.VISIBLE);
		}	
		this.specialtyView.setText("擅长：" + specialty);
	}
}
