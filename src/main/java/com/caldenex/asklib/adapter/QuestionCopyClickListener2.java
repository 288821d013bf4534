package com.caldenex.asklib.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

final class QuestionCopyClickListener2 implements
        DialogInterface.OnClickListener {
    final QuestionLongClickListener2 parent;

    QuestionCopyClickListener2(QuestionLongClickListener2 parent) {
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
