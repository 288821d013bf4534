/*
 * Factory for a centred loading dialog whose theme and layout come from the resource ids held in
 * ResourceIdsH and ResourceIdsB.
 */
package com.caldenex.asklib.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.caldenex.asklib.ResourceIdsB;
import com.caldenex.asklib.ResourceIdsH;

public final class LoadingDialog extends Dialog {

	private LoadingDialog(Context caller, int style) {
		super(caller, style);
	}

	public final void onWindowFocusChanged(boolean has_focus) {
		if (sObject == null) {
		}
	}

	// Creates the dialog with its layout, centred; the caller shows it.
	public static LoadingDialog show(Context caller) {
		// Each call replaces the static sObject, so it always refers to the dialog created most
		// recently.
		sObject = new LoadingDialog(caller, ResourceIdsH.value);
		sObject.setContentView(ResourceIdsB.value);
		sObject.getWindow().getAttributes().gravity = Gravity.CENTER;
		return sObject;
	}

	private Context mContext = null;
	static private LoadingDialog sObject = null;
}
