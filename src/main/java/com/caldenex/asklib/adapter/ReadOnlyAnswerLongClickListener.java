/*
 * Long-press handler for answer rows of ReadOnlyQuestionDetailAdapter. It builds a dialog titled
 * with copyTitle; the copy button passes this listener to ReadOnlyAnswerCopyClickListener, and the
 * cancel button has no handler. Keeping the row's EditText lets the copy handler read its text
 * later.
 */
package com.caldenex.asklib.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.caldenex.asklib.AppResources;

final class ReadOnlyAnswerLongClickListener
        implements View.OnLongClickListener {
    /**
     * The adapter supplies the context used for the dialog and its strings.
     */
    final ReadOnlyQuestionDetailAdapter owner;
    final EditText textView;

    ReadOnlyAnswerLongClickListener(ReadOnlyQuestionDetailAdapter owner,
            EditText textView) {
        this.owner = owner;
        this.textView = textView;
    }

    /**
     * Same copy dialog as for the question row, for an answer row. Returning true consumes the
     * long press, so the EditText does not also handle it. Cancel only dismisses.
     */
    public final boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context).setTitle(
                owner.context.getString(AppResources.copyTitle));
        builder.setPositiveButton(owner.context.getString(AppResources.copy),
                new ReadOnlyAnswerCopyClickListener(this));
        builder.setNegativeButton(owner.context.getString(AppResources.cancel),
                null);
        builder.show();

        return true;
    }
}
