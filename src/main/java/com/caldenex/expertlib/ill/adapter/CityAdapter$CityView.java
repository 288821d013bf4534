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
 * 城市视图
 */
public class CityAdapter$CityView extends LinearLayout {
    final CityAdapter adapter;

    private TextView cityText;

    LinearLayout container;

    /**
     * With no parent yet, getRootView is this view, so city_item is inflated straight into it as
     * its children.
     */
    public CityAdapter$CityView(CityAdapter adapter1, Context context, String city) {
        super(context);
        adapter = adapter1;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                ExpertLayout.city_item,
                (ViewGroup) this.getRootView(), true);
        // inflate with attach true returns the root, so this lookup and view.findViewById search
        // the same tree.
        container = (LinearLayout) findViewById(ExpertId.ID_LAYOUT_CITY);

        cityText = (TextView) view.findViewById(ExpertId.ID_LBL_CITY);
        cityText.setText(city);

    }

    /**
     * Called when a recycled row is reused to show another city.
     */
    public final void setCityText(String str) {
        cityText.setText(str);
    }
}
