/*
 * Records an analytics event for the search tap and opens FindExpertActivity.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

final class SearchExpertClickListener implements View.OnClickListener
{
    final AskExpertListActivity activity;

    SearchExpertClickListener(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        StatService.onEvent(activity, "Search", "专家列表点击搜索专家的次数");
        activity.startActivity(new Intent(activity, FindExpertActivity.class));
    }
}
