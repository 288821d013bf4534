package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

/**
 * One doctor row. It reads imageLoader and displayOptions from the adapter that built it, so all
 * rows share one set of options.
 */
final class DoctorListItemView extends LinearLayout {

	final DoctorListAdapter adapter;
	private ImageView avatarView;
	private TextView nameView;
	private TextView titleView;
	private TextView departmentView;
	private TextView dateView;
	private TextView specialtyView;

	/** Instantiates a new doctor item view. */
	public DoctorListItemView(DoctorListAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
		// Sets up inflater to inflate views based on the item layout
		LayoutInflater li = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// Before this view is attached, getRootView() returns this view. The layout is added here
		// as a child, the returned root is this view, and the lookups below search that child
		// tree.
		View root = li.inflate(ExpertLayout.doctorItem,
				(ViewGroup) this.getRootView(), true);
		this.nameView = (TextView) root.findViewById(ExpertId.doctorName);
		this.titleView = (TextView) root.findViewById(ExpertId.doctorTitle);
		this.departmentView = (TextView) root.findViewById(ExpertId.doctorDepartment);
		this.dateView = (TextView) root.findViewById(ExpertId.doctorDate);
		this.specialtyView = (TextView) root.findViewById(ExpertId.doctorSpecialty);
		this.avatarView = (ImageView) root.findViewById(ExpertId.doctorAvatar);
	}

	public void setAvatar(String uri) {
		adapter.imageLoader
				.displayImage(uri, avatarView, adapter.displayOptions);
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		this.nameView.setText(name);
	}

	/**
	 * Sets the title.
	 * 
	 * @param title
	 *            the new title
	 */
	public void setTitle(String title) {
		this.titleView.setText(title);
	}

	/**
	 * Sets the department.
	 * 
	 * @param department
	 *            the new department
	 */
	public void setDepartment(String department) {
		this.departmentView.setText(department);
	}

	/**
	 * Sets the date.
	 * 
	 * @param date
	 *            the new date
	 */
	public void setDate(String date) {
		this.dateView.setText(date);
	}

	/**
	 * Sets the specialty.
	 * 
	 * @param specialty
	 *            the new specialty
	 */
	public void setSpecialty(String specialty) {
		// A null specialty throws here. Only the exact empty string hides the view, but the
		// adapter trims first, so a whitespace-only value also hides. The prefix is still set on a
		// hidden view.
		if (specialty.equals("")) {
			specialtyView.setVisibility(View.GONE);
		} else {
			specialtyView.setVisibility(View.VISIBLE);
		}
		specialtyView.setText("擅长：" + specialty);
	}
}
