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
 * Uses the same doctorItem layout as DoctorListItemView, plus replyCount and consultButton. If the
 * layout lacks either id, the matching setter throws NullPointerException.
 */
final class AskItemView extends LinearLayout {

	final AskListAdapter adapter;
	private ImageView avatarView;
	private TextView nameView;
	private TextView titleView;
	private TextView departmentView;
	private TextView dateView;
	private TextView specialtyView;
	private TextView askButton;
	private TextView replyCountView;

	/** Instantiates a new list item view. */
	public AskItemView(AskListAdapter askListAdapter, Context context) {
		super(context);
		this.adapter = askListAdapter;
		// Sets up inflater to inflate views based on the item layout
		LayoutInflater li = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		View root = li.inflate(ExpertLayout.doctorItem,
				(ViewGroup) this.getRootView(), true);
		this.nameView = (TextView) root.findViewById(ExpertId.doctorName);
		this.titleView = (TextView) root.findViewById(ExpertId.doctorTitle);
		this.departmentView = (TextView) root.findViewById(ExpertId.doctorDepartment);
		this.dateView = (TextView) root.findViewById(ExpertId.doctorDate);
		this.specialtyView = (TextView) root.findViewById(ExpertId.doctorSpecialty);
		this.replyCountView = (TextView) root.findViewById(ExpertId.replyCount);
		this.askButton = (TextView) root.findViewById(ExpertId.consultButton);
		this.avatarView = (ImageView) root.findViewById(ExpertId.doctorAvatar);
	}

	public void setAvatar(String uri) {
		adapter.imageLoader.displayImage(uri, avatarView,
				adapter.displayOptions, adapter.displayListener);
	}

	/**
	 * A new listener is set on each consultable bind, so a recycled row opens the current doctor,
	 * not the one it showed before. The hidden branch leaves the old listener in place.
	 */
	public void setConsultable(boolean consultable, String docName, long docId) {
		if (consultable) {
			askButton.setVisibility(View.VISIBLE);
			askButton.setText("可咨询");
			askButton.setOnClickListener(new ConsultClickListener(this, docId,
					docName));
		} else {
			askButton.setVisibility(View.GONE);
		}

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
		// The caller does not trim, so a whitespace-only specialty stays visible here. A null
		// value throws.
		if (specialty.equals("")) {
			specialtyView.setVisibility(View.GONE);
		} else {
			specialtyView.setVisibility(View.VISIBLE);
		}
		specialtyView.setText("擅长：" + specialty);
	}

	/**
	 * Sets the reply count.
	 * 
	 * @param count
	 *            the new reply count
	 */
	public void setReplyCount(String count) {
		// A count of "5" shows as 已回复:5条. The value is inserted exactly as given.
		replyCountView.setText("已回复:" + count + "条");
	}
}
