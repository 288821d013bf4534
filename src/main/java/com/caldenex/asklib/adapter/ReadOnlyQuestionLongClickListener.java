/*
 * Long-press handler for the question row of ReadOnlyQuestionDetailAdapter. It shows a dialog
 * titled with AppResources.copyTitle, and its copy button passes this listener to
 * ReadOnlyQuestionCopyClickListener. That handler reads owner for the context and textView for the
 * text.
 */
package com.caldenex.asklib.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.caldenex.asklib.AppResources;

final class ReadOnlyQuestionLongClickListener implements
        View.OnLongClickListener {
    final ReadOnlyQuestionDetailAdapter owner;
    /**
     * The row's EditText with title and detail, kept so its text is read when copy is tapped.
     */
    final EditText textView;

    ReadOnlyQuestionLongClickListener(ReadOnlyQuestionDetailAdapter owner,
            EditText textView) {
        this.owner = owner;
        this.textView = textView;
    }

    /**
     * Opens a copy dialog for the question row. Returning true consumes the long press, so the
     * EditText's own long-press handling does not also run. The cancel button only dismisses the
     * dialog.
     */
    public final boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context).setTitle(
                owner.context.getString(AppResources.copyTitle));
        builder.setPositiveButton(owner.context.getString(AppResources.copy),
                new ReadOnlyQuestionCopyClickListener(this));
        builder.setNegativeButton(owner.context.getString(AppResources.cancel),
                null);
        builder.show();

        return true;
    }
}
