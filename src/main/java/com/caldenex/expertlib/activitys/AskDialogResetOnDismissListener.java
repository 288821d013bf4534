/*
 * On dismissal of the city picker, re-enables addressRow and, unless the picker's pending flag is
 * set, copies the static selectedCity and selectedArea into the activity's province and city and
 * shows them in addressText.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

final class AskDialogResetOnDismissListener implements DialogInterface.OnDismissListener {
	final ConsultAskActivity activity;
	final CityPickerDialog state;

	AskDialogResetOnDismissListener(ConsultAskActivity consultaskactivity, CityPickerDialog cf) {
		activity = consultaskactivity;
		state = cf;
	}

	@Override
	public final void onDismiss(DialogInterface dialoginterface) {
		activity.addressRow.setEnabled(true);
		if (state.pending)
			return;
		activity.province = CityPickerDialog.selectedCity;
		activity.city = CityPickerDialog.selectedArea;
		// Equal values are shown once, e.g. both "X" gives "X"; otherwise province and city are
		// joined province first with no separator.
		if (activity.city.equals(activity.province))
			activity.addressText.setText(activity.province);
		else
			activity.addressText.setText((new StringBuilder()).append(activity.province).append(activity.city).toString());
	}
}
