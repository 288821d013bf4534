/*
 * Search result click handler for the city picker: it splits the tapped item's text into two parts
 * and finishes the activity with both.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.widget.AdapterView;

final class SelectCityPairItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;
    
    SelectCityPairItemClickListener(final SelectCityActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // Items are shown as "first-second"
        final String s = this.activity.searchAdapter.getItem(n).toString().split("-")[0].trim();
        // "abc - xyz" gives "abc" and "xyz"; text with no dash leaves no element at index 1 and
        // throws ArrayIndexOutOfBoundsException.
        final String s2 = this.activity.searchAdapter.getItem(n).toString().split("-")[1].trim();
        SelectCityActivity.finishWithCity(this.activity, s, s2);
    }
}
