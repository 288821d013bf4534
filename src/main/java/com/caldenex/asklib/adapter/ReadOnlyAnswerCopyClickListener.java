/*
 * Copy button handler of the answer row's dialog: it puts the answer EditText's text on the system
 * clipboard. It reaches the context and the view through the long-click listener that built the
 * dialog, and uses the text-only android.text.ClipboardManager.
 */
package com.caldenex.asklib.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

final class ReadOnlyAnswerCopyClickListener implements
        DialogInterface.OnClickListener {
    final ReadOnlyAnswerLongClickListener parent;

    ReadOnlyAnswerCopyClickListener(ReadOnlyAnswerLongClickListener parent) {
        this.parent = parent;
    }

    /**
     * The text is taken from the row's EditText at the moment copy is tapped, not when the dialog
     * was shown.
     */
    public final void onClick(DialogInterface dialog, int which) {
        ClipboardManager cm = (ClipboardManager) parent.owner.context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(parent.textView.getText());
    }
}
