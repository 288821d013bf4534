/*
 * Binds an IllnessExpertListLoader to a flat list of ExpertItemView rows, reading the count and
 * every field by position. The loader arrives only through setData, so data stays null until then
 * and getCount would throw. Avatars load through the ImageLoader singleton, using options built
 * once in the constructor and an ExpertImageListener for the first-load fade.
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
import com.caldenex.expertlib.doc.data.IllnessExpertListLoader;

/**
 * Expert list whose rows are read by index from IllnessExpertListLoader.
 */
public final class ExpertListAdapter extends BaseAdapter {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    DisplayImageOptions displayOptions;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new ExpertImageListener();
    /* 专家列表数据 */
    public IllnessExpertListLoader data = null;
    public ExpertListAdapter(Context context1) {
        context = context1;
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ConsultConstants.DEFAULT_AVATAR)
                .showImageForEmptyUri(ConsultConstants.DEFAULT_AVATAR)
                .showImageOnFail(ConsultConstants.DEFAULT_AVATAR)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    public final void setData(IllnessExpertListLoader expertListLoader) {
        // Only swaps the reference; the list is not notified here.
        data = expertListLoader;
    }

    @Override
    public final int getCount() {
        return data.getCount();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself rather than a loader record.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports ID 0.
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        ExpertItemView itemView;
        if (view == null)
            itemView = new ExpertItemView(this, context);
        else
            itemView = (ExpertItemView) view;

        itemView.setNameText(data.getName(i));

        itemView.setDepartmentText(data.getDepartment(i));

        itemView.setHospitalText(data.getHospital(i));

        // The title line is the title and specialty values joined by one space, e.g. "X" and "Y"
        // give "X Y".
        itemView.setTitleText((new StringBuilder())
                .append(data.getTitle(i))
                .append(" ")
                .append(data.getSpecialty(i)).toString());

        itemView.setSpecialty(data.getGoodAt(i));

        // Badge visibility follows isMale for the row.
        boolean flag = data.isMale(i);
        data.getName(i);
        data.getId(i);
        itemView.setBadgeVisible(flag);
        // The avatar URI is read from getRemark; an empty one shows the default avatar.
        itemView.loadAvatar(data.getRemark(i));
        return itemView;
    }
}
