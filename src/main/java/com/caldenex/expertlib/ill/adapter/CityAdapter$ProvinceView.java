package com.caldenex.expertlib.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

/*
 * 省份视图
 */
public class CityAdapter$ProvinceView extends LinearLayout {
    final CityAdapter adapter;

    View divider;

    private TextView provinceText;

    /**
     * With no parent yet, getRootView is this view, so province_item is inflated into it and view
     * is this same layout.
     */
    public CityAdapter$ProvinceView(CityAdapter adapter1, Context context, String text) {
        super(context);
        adapter = adapter1;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                ExpertLayout.province_item,
                (ViewGroup) this.getRootView(), true);

        provinceText = (TextView) view.findViewById(ExpertId.ID_LBL_PROVINCE);
        provinceText.setText(text);
        // The divider is held in a package-visible field.
        divider = view
                .findViewById(ExpertId.ID_VIEW_PROVINCE_DIVIDER);

    }

    /**
     * Called when a recycled group row is reused for another province.
     */
    public final void setProvinceText(String s) {
        provinceText.setText(s);
    }
}
