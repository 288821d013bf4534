package com.caldenex.askforman.activity;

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
        if(activity.commentData != null)
        {
            activity.replyCommentId = activity.commentData.getCommentId(i);
            activity.replyTargetId = activity.commentData.getTargetId(i);
            activity.replyPosition = i;
            activity.replyLayout.setVisibility(0);
            activity.commentInput.requestFocus();
            activity.commentInput.setHint((new StringBuilder("\u56DE\u590D")).append(activity.commentData.getNickName(i)).toString());
            MyCommentListActivity.access$1800(activity);
        }
    }

    final MyCommentListActivity activity;
}
