/*
 * Feeds the search screen's list from activity.helper: the count and each row's title, reply, job
 * and photo come from it by position, and rows are SearchResultItemView instances. A recycled row
 * is refilled through its setters instead of being rebuilt, so both paths must set the same four
 * fields.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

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
        return activity.helper.getItemCount();
    }

    @Override
    public final Object getItem(int position) {
        // Items are identified only by position; getItem returns the boxed index, not row data.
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
                    .getItemTitle(position), activity.helper.getReply(position), 
                    activity.helper.getJob(position), activity.helper.getItemPhoto(position));
        } else {
            // convertView is cast to SearchResultItemView, which holds as long as this adapter
            // creates all of the list's rows.
            SearchResultItemView itemView = (SearchResultItemView) convertView;
            itemView.setTitle(activity.helper.getItemTitle(position));
            itemView.setDetail(activity.helper.getReply(position));
            itemView.setInfo(activity.helper.getJob(position));
            itemView.loadImage(activity.helper.getItemPhoto(position));
        }
        return convertView;
    }
    
}
