/*
 * Grid click handler for the city picker: the tapped cell's text is the chosen city, and it
 * finishes the activity with that city and a second value.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class SelectCityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;
    
    SelectCityItemClickListener(final SelectCityActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final String s = ((TextView)view).getText().toString();
        // The same text is also the key passed to searchAdapter.lookupName, which supplies the
        // second value.
        SelectCityActivity.finishWithCity(this.activity, s, this.activity.searchAdapter.lookupName(((TextView)view).getText().toString()));
    }
}
