/*
 * List row showing one label: it inflates the search item layout into itself and keeps the label
 * TextView so setLabel can change the text when the row is recycled.
 */
package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

final class SearchExpertItemView extends LinearLayout {
    final SearchExpertAdapter adapter;
    private TextView nameView;
    
    public SearchExpertItemView(final SearchExpertAdapter adapter, final Context context, final String s) {
        super(context);
        this.adapter = adapter;
        // Before the view is attached, getRootView returns the view itself, so the layout is
        // inflated into this LinearLayout, and item_text is looked up in the result.
        this.nameView = (TextView)((LayoutInflater)context.getSystemService("layout_inflater")).inflate(ExpertLayout.search_expert_item, (ViewGroup)this.getRootView(), true).findViewById(ExpertId.item_text);
        this.nameView.setText(s);
    }
    
    public final void setLabel(final String text) {
        this.nameView.setText(text);
    }
}
