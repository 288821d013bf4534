/*
 * Shows a menu popup: it inflates the menu layout, wires the two item buttons to a listener
 * supplied by the caller, and lets the cancel button or a touch above the menu content close it.
 * The caller's listener receives clicks from both item buttons and must tell them apart itself.
 * The popup does not dismiss itself for those clicks.
 */
package com.caldenex.newslibforman.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.LayoutRes;
import com.caldenex.newslibforman.ViewIds;

public final class MenuPopupWindow extends PopupWindow {
    /**
     * Package-private so that OutsideTouchListener can find the menu content inside it.
     */
    View contentView;
    private Button firstButton;
    private Button cancelButton;
    private Button secondButton;

    public MenuPopupWindow(Activity context, android.view.View.OnClickListener itemsClickListener) {
        super(context);
        this.contentView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutRes.menuPopup, null);
        this.firstButton = (Button) this.contentView.findViewById(IdRes.firstButton);
        this.secondButton = (Button) this.contentView.findViewById(IdRes.secondButton);
        this.cancelButton = (Button) this.contentView.findViewById(IdRes.cancelButton);
        this.cancelButton.setOnClickListener(new DismissClickListener(this));
        this.firstButton.setOnClickListener(itemsClickListener);
        this.secondButton.setOnClickListener(itemsClickListener);
        setContentView(this.contentView);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout sizes, so the popup is full width
        // and as tall as its content.
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        setAnimationStyle(ViewIds.listId);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        this.contentView.setOnTouchListener(new OutsideTouchListener(this));
    }
}
