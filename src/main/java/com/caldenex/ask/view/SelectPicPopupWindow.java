/*
 * Pop-up window offering take-photo, choose-photo and cancel buttons, all built from one inflated
 * layout.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.caldenex.ask.R;

/*自定义SelectPicPopupWindow*/
public class SelectPicPopupWindow extends PopupWindow {

	private Button takePhotoButton, choosePhotoButton, cancelButton;
	View contentView;

	public SelectPicPopupWindow(Activity context,
			View.OnClickListener itemsClickListener) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popupwindow_pictureget, null);

		takePhotoButton = (Button) contentView
				.findViewById(R.id.popupwindow_pictureget_takephoto);
		choosePhotoButton = (Button) contentView
				.findViewById(R.id.popupwindow_pictureget_choosephoto);
		cancelButton = (Button) contentView
				.findViewById(R.id.popupwindow_pictureget_cancel);

		// Cancel gets its own listener built around this window, not the caller's listener.
		cancelButton.setOnClickListener(new DismissOnClickListener(this));
		// Both photo buttons share the caller's listener, which tells them apart by the clicked
		// view.
		choosePhotoButton.setOnClickListener(itemsClickListener);
		takePhotoButton.setOnClickListener(itemsClickListener);

		setContentView(contentView);
		// Full width and as tall as its content, focusable, with a semi-transparent black
		// background whose alpha is 0xB0.
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		setBackgroundDrawable(dw);

		// Touches on the content view go to a listener built around this window.
		contentView.setOnTouchListener(new DismissOnTouchListener(this));

	}

}
