/*
 * Opens ConsultdetailActivity for a tapped row of the topics list, whose rows are the user's own
 * consultations first and then all consultations. It rewrites the activity's own launching intent,
 * so any extras that intent already holds go along too.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 提交跳转不同详情页点击事件
 *
 */
final class CurrentTopicsItemClickListener implements OnItemClickListener {

    private CurrentTopicsActivity activity;

    CurrentTopicsItemClickListener(CurrentTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = activity.getIntent();
        intent.setClass(activity, ConsultdetailActivity.class);
        // Positions below getMyCount() are the user's own rows, and the rest index the full list
        // after subtracting that count; with 3 own rows, position 5 reads item 2.
        if (activity.topicData.getMyCount() > 0 && activity.topicData.getMyCount() > position) {
            intent.putExtra("consultID", Long.parseLong(activity.topicData.getMyConsultId(position)));
            System.out.println("---CurrentTopicsActivity--我的-consultID--" + activity.topicData.getMyConsultId(position));
            // An empty doctor id is sent as 0, but any other non-numeric id, or a non-numeric
            // consult id, makes Long.parseLong throw.
            intent.putExtra("docID",
                    activity.topicData.getMyDoctorId(position).equals("") ? 0L : Long.parseLong(activity.topicData.getMyDoctorId(position)));
            intent.putExtra("docName", activity.topicData.getMyName(position));
            intent.putExtra("docPhoto", activity.topicData.getMyAvatarUrl(position));
            intent.putExtra("is_consult", true);
            intent.putExtra("is_plus", false);
        } else {
            int pos = position - activity.topicData.getMyCount();
            System.out.println("---CurrentTopicsActivity--全部的-consultID--" + activity.topicData.getConsultId(pos));
            intent.putExtra("consultID", Long.parseLong(activity.topicData.getConsultId(pos)));
            intent.putExtra("docID", activity.topicData.getDoctorId(pos).equals("")
                    ? 0L
                    : Long.parseLong(activity.topicData.getDoctorId(pos)));
            intent.putExtra("docName", activity.topicData.getItemName(pos));
            intent.putExtra("docPhoto", activity.topicData.getItemAvatarUrl(pos));
            intent.putExtra("is_consult", true);
            intent.putExtra("is_plus", false);
        }
        activity.startActivity(intent);
    }
}
