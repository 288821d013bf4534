/*
 * Shows a hint icon at the left of the activity's illNameEdit field while its text is empty and
 * removes it once anything is typed. The drawable is loaded once and kept in the activity's
 * placeholderDrawable field.
 */
package com.caldenex.expertlib.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldenex.expertlib.DrawableRes;

final class ClearIconTextWatcher implements TextWatcher
{
    final ConsultAskActivity activity;

    ClearIconTextWatcher(ConsultAskActivity paramConsultAskActivity)
    {
        activity = paramConsultAskActivity;
    }

    @Override
    public final void afterTextChanged(Editable paramEditable)
    {
        // Any non-empty text clears all four compound drawables.
        if (paramEditable.length() > 0)
        {
            activity.illNameEdit.setCompoundDrawables(null, null, null, null);
            return;
        }
        // Show the hint icon only while the field is empty
        if (activity.placeholderDrawable == null)
        {
            // The drawable is loaded only the first time it is needed and is reused on later empty
            // states.
            activity.placeholderDrawable = activity.getResources().getDrawable(DrawableRes.inputHintIcon);
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
            // set here to its minimum size. Without them the icon would not show at its size.
            activity.placeholderDrawable.setBounds(0, 0, activity.placeholderDrawable.getMinimumWidth(), activity.placeholderDrawable.getMinimumHeight());
        }
        activity.illNameEdit.setCompoundDrawables(activity.placeholderDrawable, null, null, null);
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
}
