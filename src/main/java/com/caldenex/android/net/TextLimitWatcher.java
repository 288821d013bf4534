/*
 * Limits a share EditText to 130 characters and shows how many remain in counter.
 * beforeTextChanged keeps previousText. When previousText is longer than 130, afterTextChanged
 * trims the excess back from the cursor.
 */
package com.caldenex.android.net;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class TextLimitWatcher implements TextWatcher {

    final ShareDialog owner;
    final EditText editText;
    final TextView counter;
    private CharSequence previousText;
    private int selectionStart;
    private int selectionEnd;

    TextLimitWatcher(ShareDialog owner, EditText editText, TextView counter) {
        this.owner = owner;
        this.editText = editText;
        this.counter = counter;
    }

    public final void afterTextChanged(Editable paramEditable) {
    	selectionStart = this.editText.getSelectionStart();
        selectionEnd = this.editText.getSelectionEnd();

        if (previousText.length() > 130) {
            // The excess is cut just before the cursor: with 135 characters and the cursor at 50,
            // characters 45 to 50 are deleted, and Math.max keeps the start from going below 0.
            int start = Math.max(0, selectionEnd - (paramEditable.length() - 130));
            paramEditable.delete(start, selectionEnd);
            int length = start;

            // setText fires this watcher again, and the cursor is then placed where the deletion
            // began.
            editText.setText(paramEditable);
            editText.setSelection(length);
        }
        // With 120 characters the counter reads 10.
        int text = 130 - paramEditable.length();;
        counter.setText(String.valueOf(text));
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        previousText = charsequence;
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {

    }
}
