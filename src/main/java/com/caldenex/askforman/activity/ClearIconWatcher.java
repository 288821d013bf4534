/*
 * Shows a left-side drawable in the comment input only while it is empty, and removes it as soon
 * as any text is typed. The drawable is loaded once and cached on the activity's drawable field
 * for later empty states.
 */
package com.caldenex.askforman.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearIconWatcher
    implements TextWatcher
{

    ClearIconWatcher(MyCommentListActivity mycommentlistactivity)
    {
        super();
        activity = mycommentlistactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
        // Any non-empty content clears all four compound drawables at once.
        if(editable.length() > 0)
        {
            activity.commentInput.setCompoundDrawables(null, null, null, null);
        } else
        {
            if(activity.drawable == null)
            {
                // setBounds is required here because setCompoundDrawables, unlike the
                // intrinsic-bounds variant, draws a drawable only with bounds already set.
                activity.drawable = activity.getResources().getDrawable(0x7f020138);
                activity.drawable.setBounds(0, 0, activity.drawable.getMinimumWidth(), activity.drawable.getMinimumHeight());
            }
            activity.commentInput.setCompoundDrawables(activity.drawable, null, null, null);
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final MyCommentListActivity activity;
}
