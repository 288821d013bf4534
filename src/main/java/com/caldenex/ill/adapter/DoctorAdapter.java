/*
 * Feeds doctors from an IllnessExpertListLoader into DoctorCell rows, one per loader entry. Each
 * row gets the name, hospital and department, specialty plus title, and the getGoodAt text. The
 * photo is loaded from the loader's remark string through the shared ImageLoader, using this
 * adapter's options and listener. DoctorCell reads the context, options and listener from the
 * adapter, so these fields must be set before any row is built.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.expertlib.doc.data.IllnessExpertListLoader;

public final class DoctorAdapter extends BaseAdapter {
    public IllnessExpertListLoader doctors = null;
    Context context;
    
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayListener = new DoctorImageListener();

    public DoctorAdapter(Context stepContext, IllnessExpertListLoader docList) {
        super();
        context = stepContext;
        doctors = docList;
        
        // Every cell's photo uses these settings: one placeholder while loading, for an empty URI
        // and on failure, with caching in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(2130837652)
        .showImageForEmptyUri(2130837652)
        .showImageOnFail(2130837652)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
        .build();
    }
    
    public final void setDoctors(IllnessExpertListLoader docs) {
        doctors = docs;
        // Replacing the loader calls notifyDataSetChanged, so the list asks again for the count
        // and the rows.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return doctors.getCount();
    }

    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return doctors.getId(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        DoctorCell cell;
        // A recycled view is assumed to be a DoctorCell built here. Every setter below runs on
        // both paths, so no row keeps text from an earlier position.
        if(view == null) {
            cell = new DoctorCell(this, context);
        } else {
            cell = (DoctorCell)view;
        }
        cell.setName(doctors.getName(i));
        cell.setHospital(doctors.getHospital(i));
        cell.setDepartment(doctors.getDepartment(i));
        // Example: specialty "Cardiology" and title "Chief" are shown as "Cardiology Chief".
        cell.setPosition(doctors.getSpecialty(i) + " " + doctors.getTitle(i));
        cell.setDetail(doctors.getGoodAt(i));
        
        boolean badgeVisible = doctors.isMale(i);
        doctors.getName(i);
        doctors.getId(i);
        // The badge is visible only when isMale(i) returns true, and is hidden otherwise.
        cell.setBadgeVisible(badgeVisible);
        cell.setPhoto(doctors.getRemark(i));
        return cell;
    }
    
}
