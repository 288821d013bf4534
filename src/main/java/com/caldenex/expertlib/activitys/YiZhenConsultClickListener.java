/*
 * Main action button on the detail screen; the target depends on pageIndex, which the load task
 * sets from the record's state.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class YiZhenConsultClickListener implements View.OnClickListener
{
    final YiZhenDetailActivity activity;
    
    YiZhenConsultClickListener(final YiZhenDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        // In state 3 the button, labelled to view this period's questions, opens the topics screen
        // with the id, type, state and title.
        if (this.activity.pageIndex == 3) {
            final Intent intent = new Intent(this.activity, CurrentTopicsActivity.class);
            intent.putExtra("YiZhenId", this.activity.yiZhenId);
            intent.putExtra("YiZhenType", this.activity.yiZhenType);
            intent.putExtra("yizhenState", this.activity.pageIndex);
            intent.putExtra("yCurrentIdName", this.activity.dataSource.getTitle());
            this.activity.startActivity(intent);
        }
        else {
            // Any other state opens the ask screen for the first expert in the data source (index
            // 0).
            final Intent intent2 = new Intent(this.activity, ConsultAskActivity.class);
            intent2.putExtra("docId", Long.valueOf(this.activity.dataSource.getDocId(0)));
            // The same doc id is also committed to the "consult" preferences under "docID".
            this.activity.getSharedPreferences("consult", 0).edit().putLong("docID", Long.valueOf(this.activity.dataSource.getDocId(0))).commit();
            // These yizhenInfo keys match the ones written by the expert item click handler.
            final SharedPreferences.Editor edit = this.activity.getSharedPreferences("yizhenInfo", 0).edit();
            edit.putString("illname", this.activity.dataSource.getIllName());
            edit.putString("YiZhenId", this.activity.yiZhenId);
            edit.putInt("yizhenState", this.activity.pageIndex);
            edit.commit();
            this.activity.startActivity(intent2);
        }
    }
}
