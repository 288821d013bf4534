/*
 * Lists doctors from a ConsultDetail, with one recycled DoctorListItemView per row. getView trims
 * each text field before handing it to the item view. The photo loads through the shared Universal
 * Image Loader with a default-avatar fallback and no fade listener.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.doc.data.ConsultDetail;

public final class DoctorListAdapter extends BaseAdapter {

	Context context;
	ConsultDetail doctors;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	/** Constructor */
	public DoctorListAdapter(Context c, ConsultDetail docs) {
		super();
		this.context = c;
		this.doctors = docs;
		// Shows the default avatar while loading, for an empty URI and on failure, and caches
		// bitmaps in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(ConsultConstants.defaultAvatar)
				.showImageForEmptyUri(ConsultConstants.defaultAvatar)
				.showImageOnFail(ConsultConstants.defaultAvatar).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	@Override
	public int getCount() {
		return doctors.getCount();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever items shift.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorListItemView content;
		if (convertView == null) {
			content = new DoctorListItemView(this, this.context);
		} else {
			content = (DoctorListItemView) convertView;
		}
		// trim() throws NullPointerException if the detail returns null for any of these fields.
		content.setName(doctors.getTeach(position).trim());
		content.setDepartment(doctors.getDepartment(position).trim());
		content.setTitle(doctors.getHospital(position).trim());
		// The date line is goodAt and plusRequire, each trimmed and joined by one space; for
		// example, "A " and " B" become "A B".
		content.setDate(doctors.getGoodAt(position).trim() + " "
				+ doctors.getPlusRequire(position).trim());
		content.setSpecialty(doctors.getSynopsis(position).trim());
		content.setAvatar(doctors.getPhoto(position));
		return content;
	}
}
