/*
 * Expert row click handler on the detail screen: it opens the expert detail for the tapped row and
 * records the illness name, record id and state in the yizhenInfo preferences first.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class YiZhenExpertItemClickListener implements AdapterView.OnItemClickListener
{
    final YiZhenDetailActivity activity;
    
    YiZhenExpertItemClickListener(final YiZhenDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final Intent intent = new Intent();
        intent.setClass(this.activity, ExpertDetailActivity.class);
        // The row position indexes the data source's doc ids directly, so list order must match
        // the data source order.
        intent.putExtra("docId", Long.valueOf(this.activity.dataSource.getDocId(n)));
        final SharedPreferences.Editor edit = this.activity.getSharedPreferences("yizhenInfo", 0).edit();
        edit.putString("illname", this.activity.dataSource.getIllName());
        edit.putString("YiZhenId", this.activity.yiZhenId);
        edit.putInt("yizhenState", this.activity.pageIndex);
        edit.commit();
        this.activity.startActivity(intent);
    }
}
