package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class DialogConfirmClickListener implements DialogInterface.OnClickListener
{
    final ConsultAskActivity activity;

    DialogConfirmClickListener(ConsultAskActivity paramConsultAskActivity)
    {
        activity = paramConsultAskActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Every button routed here calls removePhoto3, and the button index is ignored.
        ConsultAskActivity.removePhoto3(activity);
    }
}
