/*
 * Starts ConsultAskActivity with no doctor chosen. It wipes the saved "yizhenInfo" preferences,
 * stores docID 0 under "consult", records an analytics event and then launches the activity.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.baidu.mobstat.StatService;

final class ConsultPopClickListener implements View.OnClickListener
{
    final AskExpertListActivity activity;

    ConsultPopClickListener(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        // Mode 0 is private mode. Every key in "yizhenInfo" is removed, not just some of them.
        activity.getSharedPreferences("yizhenInfo", 0).edit().clear().commit();
        SharedPreferences.Editor localEditor = activity.getSharedPreferences("consult", 0).edit();
        // A docID of 0 is written before the launch, so the consult screen reads no earlier
        // doctor's id.
        SharedPreferences.Editor localEditor2 = localEditor.putLong("docID", 0L);
        localEditor2.commit();
        StatService.onEvent(activity, "popviewConsultAsk", "专家列表点击咨询专家小popwindow的次数");
        activity.startActivity(new Intent(activity, ConsultAskActivity.class));
    }
}
