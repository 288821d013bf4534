/*
 * List adapter for hospital search results, driven by the activity's hospitalNames list. Each row
 * is a SearchExpertItemView showing one name.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class SearchExpertAdapter extends BaseAdapter
{
    final SearchExpertActivity activity;
    
    SearchExpertAdapter(final SearchExpertActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final int getCount() {
        return this.activity.hospitalNames.size();
    }
    
    @Override
    public final Object getItem(final int n) {
        // getItem returns null for every position, so click handlers must read hospitalNames by
        // position themselves.
        return null;
    }
    
    @Override
    public final long getItemId(final int n) {
        return 0L;
    }
    
    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        // A recycled row is only relabelled; a new row view is built only when none is passed in.
        if (inflate == null) {
            inflate = new SearchExpertItemView(this, this.activity, (String)this.activity.hospitalNames.get(n));
        }
        else {
            ((SearchExpertItemView)inflate).setLabel((String)this.activity.hospitalNames.get(n));
        }
        return inflate;
    }
}
