/*
 * A Dialog with the library's loading style and layout, built only through createDialog.
 */
package com.caldenex.expertlib.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.caldenex.expertlib.LayoutRes;
import com.caldenex.expertlib.StyleRes;

public final class LoadingDialog extends Dialog {

	private static LoadingDialog instance = null;

	public static LoadingDialog createDialog(Context context) {
		// Each call builds a new dialog, replaces the static instance and returns it without
		// showing it.
		instance = new LoadingDialog(context, StyleRes.loadingDialogStyle);
		instance.setContentView(LayoutRes.loadingDialogLayout);

		Window window = instance.getWindow();
		LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		return instance;
	}

	private LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(instance == null) {

		}
	}
}
