/*
 * Posts a comment reply in the background with CommentAddRequest, using the reply context that
 * CommentReplyListener stored on the activity plus the typed text. onPreExecute hides the
 * keyboard, disables send and shows loading. onPostExecute reports the result with a toast,
 * re-enables send on every path and clears the activity's task reference.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.newslibforman.api.CommentAddRequest;

final class CommentSubmitTask extends AsyncTask {
    final MyCommentListActivity activity;
    boolean success;
    CommentAddRequest loader;


    CommentSubmitTask(MyCommentListActivity mycommentlistactivity) {
        super();
        activity = mycommentlistactivity;
        loader = new CommentAddRequest(activity);
    }

    CommentSubmitTask(MyCommentListActivity mycommentlistactivity, byte byte0) {
        this(mycommentlistactivity);
    }


    @Override
    protected final Object doInBackground(Object[] objects) {
        String[] comment = (String[]) objects;
        // Argument order is lastText (health id), the typed comment from the first argument, then
        // pendingText (brief info).
        success = loader.postComment(activity.lastText, comment[0], activity.pendingText);

        return null;
    }


    @Override
    protected final void onPostExecute(Object obj) {
        activity.loadingView.setVisibility(View.GONE);
        // On success the input and its hint are cleared and the detail for the replied comment's
        // stored position is opened.
        if (success) {
            activity.hideKeyboard();
            activity.commentInput.setText("");
            activity.commentInput.setHint("");
            Toast.makeText(activity, 2131296805, Toast.LENGTH_SHORT).show();
            MyCommentListActivity.openNewsDetail(activity, activity.selectedPosition);
        } else if (loader.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
            Toast.makeText(activity, loader.getErrorCode().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, 2131296638, Toast.LENGTH_SHORT).show();
        }
        activity.sendButton.setEnabled(true);
        MyCommentListActivity.clearSubmitTask(activity);
    }


    @Override
    protected final void onPreExecute() {
        activity.hideKeyboard();
        activity.sendButton.setEnabled(false);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

}
