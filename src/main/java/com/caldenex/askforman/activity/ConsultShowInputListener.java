/*
 * On click, swaps the reply entry layout for the reply input layout. Only this direction is
 * handled here.
 */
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
        activity.replyInputLayout.setVisibility(View.VISIBLE);
        activity.replyEntryLayout.setVisibility(View.GONE);
    }

    final MyConsultDetailActivity activity;
}
