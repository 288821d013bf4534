package com.caldenex.askforman.activity;

import android.view.View;

final class ConsultShowInputListener
    implements android.view.View.OnClickListener
{

    ConsultShowInputListener(MyConsultDetailActivity myconsultdetailactivity)
    {
        super();
        activity = myconsultdetailactivity;
    }

    public final void onClick(View view)
    {
        activity.replyInputLayout.setVisibility(0);
        activity.replyEntryLayout.setVisibility(8);
    }

    final MyConsultDetailActivity activity;
}
