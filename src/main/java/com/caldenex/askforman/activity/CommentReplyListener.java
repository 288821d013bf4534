/*
 * When a comment row is selected by position, stores that comment's brief info and health id as
 * the reply context and remembers the position. It then opens the input with a hint naming the
 * comment's user. Nothing happens until commentList is loaded.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import com.caldenex.ask.adapter.PositionListener;

final class CommentReplyListener
    implements PositionListener
{

    CommentReplyListener(MyCommentListActivity mycommentlistactivity)
    {
        super();
        activity = mycommentlistactivity;
    }

    public final void select(int i)
    {
        if(activity.commentList != null)
        {
            // CommentSubmitTask later passes pendingText and lastText to postComment around the
            // typed text.
            activity.pendingText = activity.commentList.getBriefInfo(i);
            activity.lastText = activity.commentList.getHealthId(i);
            activity.selectedPosition = i;
            activity.inputContainer.setVisibility(View.VISIBLE);
            activity.commentInput.requestFocus();
            activity.commentInput.setHint((new StringBuilder("\u56DE\u590D")).append(activity.commentList.getUserName(i)).toString());
            MyCommentListActivity.toggleKeyboard(activity);
        }
    }

    final MyCommentListActivity activity;
}
