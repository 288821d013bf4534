/*
 * Adapts an ExpertSearchList to DoctorItemView rows for the expert search screen. Each getView
 * reuses the recycled row if one is given and rewrites all of its fields from the current
 * position, trimming every text. Photos load through the shared ImageLoader with options that show
 * the default_doctor drawable while loading, for an empty URI and on failure. ImageFadeInListener
 * fades each URI in the first time it appears.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.ask.R;
import com.caldenex.doc.expert.ExpertSearchList;

public final class DoctorListAdapter extends BaseAdapter {
	public ExpertSearchList doctorSource = null;
	 
    DisplayImageOptions options;
    
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new ImageFadeInListener();
	Context context;

	public DoctorListAdapter(
		Context context,
		ExpertSearchList list) 
	{
		this.context = context;
		doctorSource = list;
		// The displayer draws the bitmap without animation, because the fade comes from the
		// listener instead; both memory and disk caching are on.
		this.options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_doctor)
			.showImageForEmptyUri(R.drawable.default_doctor)
			.showImageOnFail(R.drawable.default_doctor)
			.cacheInMemory(true).cacheOnDisk(true)
			.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
			.build();
	}
	
	public void setDoctorSource(ExpertSearchList source) {
		this.doctorSource = source;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return doctorSource.getExpertCount();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int position) {
		// The row id is the doctor's id from the source.
		return doctorSource.getExpertId(position);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		// Every getter result is trimmed, so each must be non-null. The department line joins
		// department and summary with one space, e.g. "Surgery" and "Chief physician" give
		// "Surgery Chief physician".
		if (contentView == null) {
			contentView = new DoctorItemView(this, context);
		} 
		else {
			contentView = (DoctorItemView) contentView;
		}
		
		((DoctorItemView)contentView).setName(this.doctorSource.getExpertName(position).trim());
		((DoctorItemView)contentView).setHospital(this.doctorSource.getExpertHospital(position).trim());
		((DoctorItemView)contentView).setTitle(this.doctorSource.getExpertTitle(position).trim());
		((DoctorItemView)contentView).setDepartment(
				this.doctorSource.getExpertDepartment(position).trim() + " " + 
				this.doctorSource.getExpertSummary(position).trim());
		((DoctorItemView)contentView).setSpecialty(this.doctorSource.getExpertGoodAt(position).trim());
		((DoctorItemView)contentView).setBookable(
				this.doctorSource.isExpertPlus(position));
		this.doctorSource.getExpertName(position);
		this.doctorSource.getExpertId(position);
		
		// When the URL is null, the resource id of default_doctor is loaded for this row.
		if (this.doctorSource.getExpertImage(position) != null) {
			// A photo equal to this fixed URL gets the same default drawable id, passed as text,
			// that a null photo gets.
			if (this.doctorSource.getExpertImage(position).equals("http://z.example/doc/images_new/doctor_b.jpg")) {
				((DoctorItemView)contentView).loadImage(String.valueOf(R.drawable.default_doctor));
			}	
			else {
				((DoctorItemView)contentView).loadImage(
						this.doctorSource.getExpertImage(position));
			}
		}
		else {
			((DoctorItemView)contentView).loadImage(String.valueOf(R.drawable.default_doctor));
		}
		return contentView;
	}
}
