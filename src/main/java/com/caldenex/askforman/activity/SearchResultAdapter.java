package com.caldenex.askforman.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Row data comes from activity.helper by position. getItem returns the position itself, not a
 * record.
 */
final class SearchResultAdapter extends BaseAdapter {
    
    Context context;
    
    private SearchResultAdapter(SearchActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    SearchResultAdapter(SearchActivity activity, Context context, byte unused) {
        this(activity, context);
    }

    final SearchActivity activity;

    @Override
    public final int getCount() {
        return activity.helper.getCount();
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new SearchResultItemView(activity, context, activity.helper
                    .getTitle(position), activity.helper.getDetail(position), 
                    activity.helper.getLabel(position), activity.helper.getImageUrl(position));
        } else {
            // Recycled rows must be SearchResultItemView. Every field, including the image, is
            // rebound, so nothing from the previous row survives.
            SearchResultItemView itemView = (SearchResultItemView) convertView;
            itemView.setTitle(activity.helper.getTitle(position));
            itemView.setDetail(activity.helper.getDetail(position));
            itemView.setInfo(activity.helper.getLabel(position));
            itemView.loadImage(activity.helper.getImageUrl(position));
        }
        return convertView;
    }
    
}
