/*
 * Stores the chosen schedule slot in the "plus" shared preferences and then opens PlusAskActivity.
 * The date comes from ExpertScheduleLoader.getDate, and three ids come from the Announcement at
 * the same position in schedule.items.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caldenex.expertlib.doc.data.ExpertScheduleLoader;
import com.caldenex.expertlib.doc.model.Announcement;

/**
 * 专家排版待选时间点击事件
 *
 */
final class PlusTimeItemClickListener implements OnItemClickListener {

    private ExpertPlusTimeActivity activity;

    PlusTimeItemClickListener(ExpertPlusTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences preferences = activity.getSharedPreferences("plus", 0);
        // pdid, plusid and expid are taken from the item's create, update and expire times, in
        // that order.
        ExpertScheduleLoader schedule = activity.docModel;
        // 越界时各编号记为 0
        preferences.edit()
                .putString("todate", schedule.getDate(position))
                .putLong("pdid", position >= 0 && position < schedule.items.size()
                        ? ((Announcement) schedule.items.get(position)).getCreateTime() : 0L)
                .putLong("plusid", position >= 0 && position < schedule.items.size()
                        ? ((Announcement) schedule.items.get(position)).getUpdateTime() : 0L)
                .putLong("expid", position >= 0 && position < schedule.items.size()
                        ? ((Announcement) schedule.items.get(position)).getExpireTime() : 0L)
                .putString("docName", activity.docName)
                .commit();
        // commit writes the values synchronously, so they are stored before PlusAskActivity
        // starts.
        Intent intent = new Intent(activity, PlusAskActivity.class);
        activity.startActivity(intent);
    }
}
