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
        if(editable.length() > 0)
        {
            activity.commentInput.setCompoundDrawables(null, null, null, null);
        } else
        {
            if(activity.inputHintIcon == null)
            {
                activity.inputHintIcon = activity.getResources().getDrawable(0x7f020138);
                activity.inputHintIcon.setBounds(0, 0, activity.inputHintIcon.getMinimumWidth(), activity.inputHintIcon.getMinimumHeight());
            }
            activity.commentInput.setCompoundDrawables(activity.inputHintIcon, null, null, null);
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
