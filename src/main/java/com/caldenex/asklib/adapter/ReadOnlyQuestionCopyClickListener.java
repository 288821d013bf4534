/*
 * Copy button handler of the question row's dialog. It writes the question EditText's current
 * text, title and detail together, to the clipboard through the text-only
 * android.text.ClipboardManager, taking the context from the adapter behind the long-click
 * listener.
 */
package com.caldenex.asklib.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

final class ReadOnlyQuestionCopyClickListener implements
        DialogInterface.OnClickListener {
    final ReadOnlyQuestionLongClickListener parent;

    ReadOnlyQuestionCopyClickListener(ReadOnlyQuestionLongClickListener parent) {
        this.parent = parent;
    }

    /**
     * The EditText is read when copy is tapped, so the clipboard gets its text as it is then, not
     * when the dialog opened.
     */
    public final void onClick(DialogInterface dialog, int which) {
        ClipboardManager cm = (ClipboardManager) parent.owner.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(parent.textView.getText());
    }
}
