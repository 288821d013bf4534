/*
 * Binds an ExpertPager to a flat list of DoctorItemView rows: getCount and every displayed field
 * come from the pager by position, and setData swaps the pager and asks the list to redraw.
 * Avatars load through the shared ImageLoader singleton, using options built once in the
 * constructor and a DoctorImageListener that fades each new image in.
 */
package com.caldenex.expertlib.ill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.doc.data.ExpertPager;

/**
 * 医生列表Adapter
 */
public final class DoctorListAdapter extends BaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    /* 医生列表数据 */
    public ExpertPager data = null;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new DoctorImageListener();

    DisplayImageOptions displayOptions;

    public DoctorListAdapter(Context context1, ExpertPager expertpager) {
        context = context1;
        data = expertpager;
        // The default avatar covers loading, empty URIs and failed loads; images are cached in
        // memory and on disk, and SimpleBitmapDisplayer shows them at once, leaving the one-time
        // fade to the listener.
        displayOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(ConsultConstants.DEFAULT_AVATAR)
                .showImageForEmptyUri(ConsultConstants.DEFAULT_AVATAR)
                .showImageOnFail(ConsultConstants.DEFAULT_AVATAR).cacheInMemory(true).cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    public final void setData(ExpertPager expertpager) {
        data = expertpager;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Reads data directly, so the pager passed in must not be null.
        return data.getCount();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself, boxed, not a pager record.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return data.getExpertId(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        DoctorItemView itemView;
        if (view == null)
            itemView = new DoctorItemView(this, context);
        else
            itemView = (DoctorItemView) view;
        itemView.setNameText(data.getTeach(i));

        itemView.setDepartmentText(data.getPlusRequire(i));

        itemView.setHospitalText(data.getExpertIntro(i));
        // The title line joins hospital and department with one space, e.g. hospital "A" and
        // department "B" give "A B".
        itemView.setTitleText((new StringBuilder())
                .append(data.getHospital(i))
                .append(" ")
                .append(data.getDepartment(i)).toString());
        itemView.setSpecialty(data.getSynopsis(i));
        boolean flag = data.isConsult(i);
        data.getTeach(i);
        data.getExpertId(i);
        itemView.setBadgeVisible(flag);
        itemView.loadAvatar(data.getPhoto(i));
        return itemView;
    }

}
