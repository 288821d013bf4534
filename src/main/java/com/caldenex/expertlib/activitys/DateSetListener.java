/*
 * Copies a date picked in a DatePickerDialog into ConsultAskActivity's calendar and asks the
 * activity to display it.
 */
package com.caldenex.expertlib.activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener
{
    final ConsultAskActivity activity;

    DateSetListener(ConsultAskActivity paramConsultAskActivity)
    {
        activity = paramConsultAskActivity;
    }

    @Override
    public final void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3)
    {
        // The constants 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. Both DatePicker and
        // Calendar count months from 0, so the picker's 0 for January is stored unchanged.
        activity.calendar.set(1, paramInt1);
        activity.calendar.set(2, paramInt2);
        activity.calendar.set(5, paramInt3);
        ConsultAskActivity.showBirthDay(activity);
    }
}
