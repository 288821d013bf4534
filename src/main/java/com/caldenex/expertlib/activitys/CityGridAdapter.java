/*
 * Grid adapter for the city picker: it serves a fixed array of city names and builds one centred,
 * styled TextView per cell. The cell size comes from the width and height passed in.
 */
package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.expertlib.ColorRes;
import com.caldenex.expertlib.ConsultConstants;

final class CityGridAdapter extends BaseAdapter {
    final SelectCityActivity activity;
    /**
     * Fixed list of city names; its length is the grid's item count and positions index it
     * directly.
     */
    String[] cities;
    private Context context;
    /**
     * Dimensions used only to size each cell.
     */
    private int width,height;
    
    public CityGridAdapter(final SelectCityActivity activity, final Context context, final int width, final int height) {
        this.cities = new String[] { "北京", "上海", "广州", "深圳", "武汉", "南京", "杭州", "西安", "郑州", "成都", "沈阳", "天津", "无锡", "苏州", "重庆", "东莞", "哈尔滨", "长沙", "福州", "石家庄", "苏州", "济南", "大连", "佛山", "厦门", "南昌", "太原", "长春", "合肥", "浦东", "青岛", "汕头", "昆明", "南宁" };
        this.activity = activity;
        this.context = context;
        this.width = width;
        this.height = height;
    }
    
    @Override
    public final int getCount() {
        return this.cities.length;
    }
    
    @Override
    public final Object getItem(final int n) {
        return this.cities[n];
    }
    
    @Override
    public final long getItemId(final int n) {
        // Every item reports id 0, so callers can't rely on ids to tell items apart.
        return 0L;
    }
    
    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        // A fresh TextView is built on every call and the recycled view is ignored; with width
        // 1080 and height 1920 a cell comes out 270 by 115 pixels.
        final TextView textView = new TextView(this.context);
        // Each cell takes a quarter of the width and 6% of the height
        textView.setLayoutParams(new AbsListView.LayoutParams((int)(this.width * 0.25), (int)(this.height * 0.06)));
        textView.setTextSize(16.0f);
        textView.setTextColor(this.activity.getResources().getColor(ColorRes.city_text));
        textView.setBackgroundResource(ConsultConstants.city_item_bg);
        // Centres the text both ways.
        textView.setGravity(Gravity.CENTER);
        textView.setText(this.cities[n]);
        return textView;
    }
}
