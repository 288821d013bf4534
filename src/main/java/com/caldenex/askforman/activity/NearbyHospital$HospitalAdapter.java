package com.caldenex.askforman.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.expertlib.doc.model.HospitalInfo;

/**
 * Row count follows the parent's hospitals list, and a null list gives zero rows. Rows read the
 * parent's fields directly.
 */
public class NearbyHospital$HospitalAdapter extends BaseAdapter {

	final NearbyHospital hospital;
	
    public NearbyHospital$HospitalAdapter(NearbyHospital nearbyhospital)
    {
        super();
    	hospital = nearbyhospital;
    }

    public int getCount()
    {
        int i;
        if(hospital.hospitals == null)
            i = 0;
        else
            i = hospital.hospitals.size();
        return i;
    }

    public Object getItem(int i)
    {
        // Returns the boxed position, not the hospital. Callers take the hospital from the list
        // themselves.
        return Integer.valueOf(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        Object itemView;
        // Reuses the recycled row when one is passed in.
        if(view == null)
            itemView = ((LayoutInflater)hospital.getSystemService("layout_inflater")).inflate(com.caldenex.askforman.R.layout.nearby_hospital_list_item, null);
        else
            itemView = view;
        ((TextView)((View) (itemView)).findViewById(com.caldenex.askforman.R.id.nearby_hospital_name)).setText(((HospitalInfo)hospital.hospitals.get(i)).getName());
        ((TextView)((View) (itemView)).findViewById(com.caldenex.askforman.R.id.nearby_hospital_distance)).setText((new StringBuilder(String.valueOf(String.format("%.2f", new Object[] {
            Double.valueOf(((HospitalInfo)hospital.hospitals.get(i)).getDistance())
        })))).append("\u516C\u91CC").toString());
        TextView levelView = (TextView)((View) (itemView)).findViewById(com.caldenex.askforman.R.id.nearby_hospital_degree);
        TextView addressView = (TextView)((View) (itemView)).findViewById(com.caldenex.askforman.R.id.nearby_hospital_address);
        // Levels are 1-based: level 1 maps to levelNames[0], so a level must lie between 1 and
        // levelNames.length. Distance is shown with two decimals, so 1.2345 becomes "1.23".
        levelView.setText(hospital.levelNames[-1 + ((HospitalInfo)hospital.hospitals.get(i)).getLevel()]);
        addressView.setText((new StringBuilder("\u5730\u5740\uFF1A")).append(((HospitalInfo)hospital.hospitals.get(i)).getAddress()).toString());
        return ((View) (itemView));
    }
}
